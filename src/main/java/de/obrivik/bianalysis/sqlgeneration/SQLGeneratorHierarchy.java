/*
 * Builds SQL text fragments for querying a level hierarchy that is joined once per level. The join
 * section creates aliases br_lvl<i> for each level from minLvl up to maxLvl-1. The select and
 * filter sections refer to those aliases, so all three must be built with the same bounds.
 */
package de.obrivik.bianalysis.sqlgeneration;

import de.obrivik.bianalysis.models.DimensionAttribute;
import de.obrivik.bianalysis.models.Filter;

import java.util.List;

public class SQLGeneratorHierarchy {
    /* Anpassen wie Tabellenmodell angelegt wird*/
    private static final String MODEL_SUFFIX = "_hierarchy";
    
    public static String buildHierarchyJoinSection(int minLvl,int maxLvl,String factTable,String factCol,String dimTable)
    {
        String result="";
        int i;        
        // Iterates from the top level down to minLvl, so (1,3) emits the joins for br_lvl2 and
        // then br_lvl1; an empty range returns "".
        for(i=maxLvl-1;i>=minLvl;i--)
        {
            result+=" LEFT JOIN presentation."+dimTable+"_hierarchy AS br_lvl"+i+
                    " ON presentation."+factTable+"."+factCol+" = br_lvl"+i+".lvl_"+i+
                    " AND br_lvl"+i+".lvl = "+i
                    +"\n";
        }        
        return result;
    }
      
    
    /**
     * For (1,3,"name") the result is COALESCE(br_lvl1.lvl1_name,br_lvl2.lvl1_name) AS "col1",
     * COALESCE(br_lvl2.lvl2_name) AS "col2", taking each level column from the first join that
     * matched.
     */
    public static String buildHierarchySelectSection(int minBridgeLvl, int maxBridgeLvl, String attr)
    {
        int i,j;        
        String result="";
        for(i=minBridgeLvl;i<maxBridgeLvl;i++)
        {
           result+="COALESCE(";
            for(j=i;j<maxBridgeLvl;j++)
            {
                result+="br_lvl"+j+".lvl"+i+"_"+attr;
                if(j<maxBridgeLvl-1) result+=",";
            }
            result+=") AS "+"\"col"+i+"\"";
            if (i<maxBridgeLvl-1) result +=", ";
        }                        
        return result;
    }
    
    //minBridgeLvl: 1 übergeben
    //maxBridgeLvl: Anzahl der Leaf entires
    public static String buildHierarchyFilterSection(int minBridgeLvl, List<String> filterVals, int maxBridgeLvl,String attr)
    {        
        int i,j;        
        String result="";
        // Builds the same COALESCE expression per level as the select section and joins each
        // level's IN test with OR, so a row matches if any level holds a filter value.
        for(i=minBridgeLvl;i<maxBridgeLvl;i++)
        {
           result+="COALESCE(";
            for(j=i;j<maxBridgeLvl;j++)
            {
                result+="br_lvl"+j+".lvl"+i+"_"+attr;
                if(j<maxBridgeLvl-1) result+=",";
            }
           result+=") IN (";
           for (j=0;j<filterVals.size();j++)
           {
               // einfache Anführungszeichen im Wert verdoppeln (SQL-Literal)
               String val=filterVals.get(j);
               result+="'"+(val==null ? null : val.replace("'","''"))+"'";
               if(j<filterVals.size()-1) result+=" , ";
           }
           result+=")";
           // The last level gets no OR, only the trailing space.
           if (i<maxBridgeLvl-1) result +=" OR ";
           result+=" ";
        }                        
        return result;
    }
    
    public static String buildMaxHierarchyLvlSQL(DimensionAttribute bridgeAttr, String factTable, List<Filter> filters,String dimTab)
    {
        // Returns the largest lvl reached through the hierarchy join on the attribute's join
        // column.
        return "SELECT MAX(lvl) FROM presentation."+factTable+" fw "+
                "LEFT JOIN "+"presentation."+dimTab+MODEL_SUFFIX+" h ON h.lvl_id = fw."+bridgeAttr.getJoincolumn();
    }
}
