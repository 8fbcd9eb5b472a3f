/*
 * Spring Data JDBC repository for DimensionDto rows in metadata.dimension. It offers derived
 * finders by fact table and by id, a findAll narrowed to List, and SQL queries about conformed
 * dimensions and attribute ownership.
 */
package de.obrivik.bianalysis.repository;

import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.bianalysis.repository.dto.DimensionDto;
import de.obrivik.jdbc.repository.BiaAdminCrudRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jdbc.repository.query.Query;
import org.springframework.data.repository.RepositoryDefinition;
import org.springframework.data.repository.query.Param;

@RepositoryDefinition(domainClass = DimensionDto.class, idClass = Identifier.class)
public interface DimensionRepository extends BiaAdminCrudRepository<DimensionDto> {

	   List<DimensionDto> findByFactTableId(Identifier factTableId);

	   Optional<DimensionDto> findById(Identifier id);	   

		@Override
		List<DimensionDto> findAll();

		/**
		 * Anti-join: keeps dimensions of the fact table with the given conformed value that have
		 * no attribute row of their own. The LEFT JOIN with da.id is null leaves out any dimension
		 * that has even one attribute.
		 */
		@Query("" + 
		   	" SELECT d.id" + 
		    " FROM metadata.dimension d" + 
		    " LEFT JOIN metadata.dimension_attribute da" +
		   	"   ON da.dimension_id = d.id" + 
		   	" WHERE da.id is null" + 
		   	"   AND d.conformed = :confDim" + 
		   	"   AND d.facttable_id = :factId"
		   )
	   List<Identifier> getRolePlayingIds(@Param("confDim") String conformedDim, @Param("factId") String factId);

		/**
		 * Reads dimension_attribute, not dimension, to map an attribute id to its owning dimension
		 * id.
		 */
		@Query("SELECT dimension_id FROM metadata.dimension_attribute da WHERE id = :attrId")
	   Identifier findDimensionIdForAttribute(@Param("attrId") String attrId);
	   
	    /**
	     * Has no DISTINCT, so a conformed value shared by several dimensions of the fact table
	     * appears once per dimension. Dimensions whose conformed column is null are skipped.
	     */
	    @Query("SELECT conformed " + 
	    " FROM metadata.dimension" + 
	    " WHERE facttable_id = :factId" + 
	    "   AND conformed IS NOT NULL")
	    List<Identifier> getUsedConformedDimensionsByFactTable(@Param("factId") String factId);
}
