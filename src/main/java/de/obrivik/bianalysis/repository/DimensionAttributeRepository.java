/*
 * Spring Data JDBC repository for AttributeDto rows in metadata.dimension_attribute, keyed by
 * Identifier. Derived finders look rows up by dimension or id. Two handwritten queries check
 * attributes against a fact table through the attribute's dimension.
 */
package de.obrivik.bianalysis.repository;

import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.bianalysis.repository.dto.AttributeDto;
import de.obrivik.jdbc.repository.BiaAdminCrudRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jdbc.repository.query.Query;
import org.springframework.data.repository.RepositoryDefinition;
import org.springframework.data.repository.query.Param;

@RepositoryDefinition(domainClass = AttributeDto.class, idClass = Identifier.class)
public interface DimensionAttributeRepository extends BiaAdminCrudRepository<AttributeDto> {

	   List<AttributeDto> findByDimensionId(Identifier dimensionId);

	   Optional<AttributeDto> findById(Identifier id);
	   
	   /**
	    * Returns the ids of attributes whose conformed column equals confAttrId and that belong to
	    * the fact table factId; it is empty when none match.
	    */
	   @Query("SELECT da.id FROM metadata.dimension_attribute da" + 
		        " LEFT JOIN metadata.dimension d" +
		        "   ON d.id = da.dimension_id" + 
		        " WHERE da.conformed = :confAttrId" +
		        "   AND facttable_id = :factId")
		 List<Identifier> findAttributesByConformedAttributeAndFactTable(@Param("confAttrId") String confAttrId, @Param("factId") String factId);
	   
	   /**
	    * Filtering on d.facttable_id drops attributes without a matching dimension, so the LEFT
	    * JOIN acts as an inner join. Since da.id is the key, at most one id comes back.
	    */
	   @Query(""
			   + "SELECT da.id " + 
		        " FROM metadata.dimension_attribute da " + 
		        " LEFT JOIN metadata.dimension d " +
		        "   ON d.id = da.dimension_id" + 
		        " WHERE da.id = :attrId" +
		        "   AND d.facttable_id = :factId")
		 Identifier findAttributesByIdAndFactTable(@Param("attrId") String attrId, @Param("factId") String factId);

}
