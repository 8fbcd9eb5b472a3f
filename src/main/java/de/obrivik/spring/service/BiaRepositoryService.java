/*
 * Gives table-name-driven access to Spring Data repositories: it finds the repository bean whose
 * domain class carries a matching @Table value, then builds, saves, deletes or describes entities
 * by reflection from string maps. Domain and id types come from the repository's first interface,
 * and string values are converted to Integer, Long, Double, Boolean or Date before being set on
 * public fields. It also lists editable tables with their metadata, builds sorted key/label items,
 * and passes itself to repositories building dialog configurations.
 */
package de.obrivik.spring.service;

import de.obrivik.common.InvalidEntityException;
import de.obrivik.jdbc.entity.Entity;
import de.obrivik.jdbc.entity.TableMetadata;
import de.obrivik.jdbc.model.DynamicFieldType;
import de.obrivik.jdbc.model.RepositoryMetadata;
import de.obrivik.jdbc.repository.BiaAdminCrudRepository;
import de.obrivik.jdbc.repository.TableMetadataRepository;
import de.obrivik.rest.model.FieldType;
import de.obrivik.rest.model.HisDynamicFieldConfig;
import de.obrivik.rest.model.Item;
import de.obrivik.rest.model.Row;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.data.annotation.Id;
import org.springframework.data.relational.core.mapping.Table;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.core.support.AnnotationRepositoryMetadata;
import org.springframework.stereotype.Service;

@Service
public class BiaRepositoryService {
	
	static Logger logger = Logger.getLogger( BiaRepositoryService.class );
	
	/**
	 * Shared by all callers; any use outside stringToType must lock it in the same way.
	 */
	public final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat( "dd.MM.yyyy" ) ;
	
	@Autowired
	ApplicationContext applicationContext;
	
	@Autowired
	DataSource dataSource;
	
	@Autowired 
	TableMetadataRepository tableMetadataRepo;
	
	public Entity saveEntity(String entityTableName, Map<String, String> fields) throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException {
		// An unknown table name gives a null repository, and createEntity then fails with
		// NullPointerException.
		BiaAdminCrudRepository<Entity> repository = findBiaAdminCrudRepositoryFor( entityTableName );
		Entity entity = createEntity( repository, fields );
		return repository.save(entity);

	}

	public void deleteEntity(String entityTableName, String id) {
		BiaAdminCrudRepository<Entity> repository = findBiaAdminCrudRepositoryFor( entityTableName );
		// The id string is converted to the repository's declared id type, e.g. "42" becomes Long
		// 42 for a Long id.
		Object oid = stringToType( id, getIdTypeFor(repository) );
		Entity entity=repository.findById( oid ).orElse(null);
		// Only read-only entities are refused; a missing entity passes the check and deleteById
		// still runs.
		if (entity!=null && entity.isReadOnly() ) {
			throw new InvalidEntityException("Entity is read-only");
		}
		repository.deleteById( oid );
	}
	
	public BiaAdminCrudRepository<Entity> findBiaAdminCrudRepositoryFor(String tableName) {
		// Returns the first bean whose domain class @Table value equals tableName exactly, or
		// null; a domain class without @Table throws NullPointerException.
		Map<String,BiaAdminCrudRepository> repositoryBeans =  applicationContext.getBeansOfType( BiaAdminCrudRepository.class );
		for(BiaAdminCrudRepository<Entity> repo:repositoryBeans.values() ) {
			Class<Entity> domainClass = getDomainClassFor(repo);
			Table table = domainClass.getAnnotation(Table.class);
			if( table.value().equals( tableName ) ) {
				return repo;
			}
		}
		return null;
	}
	
	public CrudRepository<Entity,Object> findCrudRepositoryFor(String tableName) {
		Map<String,CrudRepository> repositoryBeans =  applicationContext.getBeansOfType( CrudRepository.class );
		// The same search runs over all CrudRepository beans, so it also finds repositories that
		// are not BiaAdminCrudRepository.
		for(CrudRepository<Entity,Object> repo:repositoryBeans.values() ) {
			Class<Entity> domainClass = getDomainClassFor(repo);
			Table table = domainClass.getAnnotation(Table.class);
			if( table.value().equals( tableName ) ) {
				return repo;
			}
		}
		return null;
	}
	
	public BiaAdminCrudRepository<Entity> findBiaAdminCrudRepositoryFor(Entity entity) {
		Map<String,BiaAdminCrudRepository> repositoryBeans =  applicationContext.getBeansOfType( BiaAdminCrudRepository.class );
		for(BiaAdminCrudRepository<Entity> repo:repositoryBeans.values() ) {
			Class<Entity> domainClass = getDomainClassFor(repo);
			Table table = domainClass.getAnnotation(Table.class);
			// Matches on the @Table value of the entity's runtime class instead of a name string.
			Table entityTable = entity.getClass().getAnnotation(Table.class);
			if( table.value().equals( entityTable.value() ) ) {
				return repo;
			}
		}
		return null;
	}
	
	public List<Row> getAllEditableTables(){
		List<Row> rows = new ArrayList<Row>();
		Map<String, BiaAdminCrudRepository> repositoryBeans =  applicationContext.getBeansOfType( BiaAdminCrudRepository.class );
		for(BiaAdminCrudRepository<Entity> repo : repositoryBeans.values() ) {
			Map<String, Object> cells = new HashMap<String,Object>();
			Class<Entity> domainClass = getDomainClassFor(repo);
			String tableName = domainClass.getAnnotation( Table.class ).value() ;
			// The simple name is the last dot-separated part, so a.b.Foo gives Foo.
			String[] className = domainClass.getTypeName().split("\\.");
			cells.put( "class_name", className[className.length-1] );
			cells.put( "table_name", tableName  );
			TableMetadata tableMetadata = getTableMetadata(tableName);
			// Tables without metadata get only the class_name and table_name cells.
			if(tableMetadata!=null) {
				cells.put( "thema", tableMetadata.thema );
				cells.put( "caption", tableMetadata.caption );
				cells.put( "description", tableMetadata.description );
			}
			rows.add( new Row(cells) );
		}
		return rows;
	}
	
	private TableMetadata getTableMetadata(String tableName) {
		List<TableMetadata> tableMetadataArr = tableMetadataRepo.findByName( tableName ) ;
		// When several rows share a name, only the first is used.
		if( !tableMetadataArr.isEmpty()  ) {
			return tableMetadataArr.get(0);
		}
		return null;
	}
	
	public HisDynamicFieldConfig getAdminDialogConfig(String entityTableName, String id) throws IllegalArgumentException, IllegalAccessException, InstantiationException, SQLException, InvocationTargetException, NoSuchMethodException, SecurityException {
		BiaAdminCrudRepository<Entity> repository = findBiaAdminCrudRepositoryFor( entityTableName );
		// The id is converted to the type of the @Id field, not to the declared id type used by
		// deleteEntity.
		Field idField = getIdField( repository );
		Object realId = stringToType( id, idField.getType() );
		return repository.getEditConfig( realId, this );
	}
	
	public HisDynamicFieldConfig getAdminFilterConfig(String entityTableName) throws IllegalArgumentException, IllegalAccessException, InstantiationException, InvocationTargetException, NoSuchMethodException, SecurityException {
		BiaAdminCrudRepository<Entity> repository = findBiaAdminCrudRepositoryFor( entityTableName );
		return repository.getFilterConfig( this );
	}

	@SuppressWarnings("unchecked")
	public Class<Entity> getDomainClassFor(CrudRepository<Entity,Object>  repository){
		// Depends on the repository interface being first among those of the bean's runtime class;
		// AnnotationRepositoryMetadata reads its @RepositoryDefinition annotation.
		AnnotationRepositoryMetadata arm = new AnnotationRepositoryMetadata( repository.getClass().getInterfaces()[0] );
		return (Class<Entity>) arm.getDomainType();
	}
	
	private Class<?> getIdTypeFor(BiaAdminCrudRepository<Entity> repository){
		AnnotationRepositoryMetadata arm = new AnnotationRepositoryMetadata( repository.getClass().getInterfaces()[0] );
		return arm.getIdType();
	}
	

	private Map<String, Field> fieldMapFromFields(Field[] fields){
		Map<String, Field> result = new HashMap<String,Field>();
		for( Field field : fields ) {
			result.put( field.getName() , field );
		}
		return result;
	}
	
	private void setEntityFields(Map<String, String> params, Object entity){
		// Only public fields, inherited ones included, are considered. Parameters without a
		// matching field are ignored, and fields without a parameter keep their value.
		Field[] entityFields = entity.getClass().getFields();
		Map<String, Field> fieldMap = fieldMapFromFields(entityFields);
		fieldMap.forEach( (key, field )-> {
			String value = params.get(key);
			if(value!=null) {
				// convertValue runs first, so a checkbox "true" becomes "1" before stringToType
				// sees it.
				setEntityField(entity, field, convertValue( field, value) );
			}
		});
	}
	
	private void setEntityField(Object entity, Field field, String value) {
		Class<?> type = field.getType();
		field.setAccessible( true );
		try {
			// A malformed number throws NumberFormatException, an IllegalArgumentException, so it
			// is logged and rethrown as InvalidEntityException; wrapped date errors take the same
			// path.
			field.set( entity, stringToType( value, type ) );
		} catch (IllegalArgumentException | IllegalAccessException e) {
			logger.error( e );
			throw new InvalidEntityException( "Value " + value + " in field " + field.getName() + " is invalid." );
		}
	}
	
	/**
	 * Null gives null, and types other than the five handled get the string unchanged. Example:
	 * Integer "7" gives 7.
	 */
	private Object stringToType(String value, Class<?> type) {
		Object convertedValue =null;
		if( value != null ) {
			if(type == Integer.class ) {
				convertedValue = Integer.valueOf( value );
			}
			else if(type == Long.class) {
				convertedValue = Long.valueOf( value );
			}
			else if(type == Double.class) {
				convertedValue = Double.valueOf( value );
			}
			else if(type == Boolean.class) {
				// Only "true", in any case, gives true; "1" or "yes" give false.
				convertedValue = Boolean.valueOf( value );
			}
			else if(type == Date.class) {
				// SimpleDateFormat is not thread-safe, and this service is one instance for all requests
				synchronized( DATE_FORMAT ) {
					try {
						// The format is lenient by default, so an out-of-range day such as 32
						// rolls into the next month instead of failing.
						convertedValue = DATE_FORMAT.parse( value );
					} catch (ParseException e) {
						// Wrapping keeps the method free of checked exceptions and lets
						// setEntityField's catch report it.
						throw new IllegalArgumentException( e.getMessage(), e );
					}
				}
			}
			else {
				convertedValue = value;
			}
		}
		return convertedValue;
	}
	
	private String convertValue( Field field, String value ) {
		String result = value;
		DynamicFieldType type = field.getAnnotation(DynamicFieldType.class);
		if(type==null || value==null)
			return result;
		
		// Only Checkbox fields change: "True " becomes "1", " false" becomes "0", and other text
		// passes through unchanged.
		if( type.editControlType() == FieldType.Checkbox ) {
			if( "false".equals( value.trim().toLowerCase() ) ) {
				result = "0";
			}
			else if ( "true".equals ( value.trim().toLowerCase() ) ) {
				result = "1";
			}
		}
		
		return result;
	}
	
	public Field getIdField( CrudRepository<Entity,Object> repository ) {
		Class<Entity> domainClass = getDomainClassFor(repository);
		// Only fields declared on the domain class itself are searched. A null result makes
		// createEntity and getAdminDialogConfig throw NullPointerException.
		Field[] fields=domainClass.getDeclaredFields();
		for(Field field:fields) {
			Id id = field.getAnnotation( Id.class );
			if(id!=null) {
				return field;
			}
		}
		return null;
	}
	
	public String getTableName( CrudRepository<Entity,Object> repository ) {
		Class<Entity> domainClass = getDomainClassFor(repository);
		Table table = domainClass.getAnnotation(Table.class);
		return table.value();
	}
	
	private Entity createEntity(BiaAdminCrudRepository<Entity> repository, Map<String, String> entityFields) throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException {
		Class<Entity> domainClass = getDomainClassFor( repository );
		Field idField = getIdField( repository );
		Entity entity = null;
		// A stored row is loaded only when the map holds the id key and findById finds it;
		// otherwise the no-argument constructor is used, so the domain class needs one.
		if( entityFields.containsKey( idField.getName() ) ) {
			Object id = stringToType( entityFields.get( idField.getName() ), idField.getType() );
			Optional<Entity> optionalEntity = repository.findById(id);
			if(optionalEntity.isPresent()) {
				entity = optionalEntity.get();
			}
		}
		if (entity==null) {
			entity = domainClass.getDeclaredConstructor().newInstance();
		}
		// Values are laid over a loaded entity, so omitted keys keep their stored values.
		setEntityFields( entityFields, entity);		
		return entity;
	}
	
	public List<Item> getItemsFromKeytable(String tableName, String labelField, String keyField) throws IllegalArgumentException, IllegalAccessException{
		List<Item> items = new ArrayList<Item>();
		// An unknown table gives a null repository, so findAll throws NullPointerException.
		CrudRepository<Entity,Object> repository = findCrudRepositoryFor( tableName );
		Iterable<Entity> allValues = repository.findAll();
		for( Entity value : allValues ) {
			Item item = createItem(value, labelField, keyField);
			items.add( item );
		}
		// Sorting follows Item's natural order.
		Collections.sort( items );
		return items;
	}
	
	private Item createItem (Entity entity, String labelField, String keyField) throws IllegalArgumentException, IllegalAccessException {
		// Both stay empty when no declared field matches, and a null field value becomes the text
		// "null". Only the label is trimmed.
		String itemLabel="";
		String itemKey="";
		Field[] allFields = entity.getClass().getDeclaredFields();
		for( Field field : allFields ) {
			String fieldName=field.getName();
			if( fieldName.equals( labelField ) ) {
				itemLabel = String.valueOf( field.get(entity) ).trim() ;
			}
			if( fieldName.equals(keyField) ) {
				itemKey = String.valueOf(field.get(entity));
			}
		}
		return new Item(itemLabel, itemKey);
	}
	
	public DataSource getDataSource() {
		return this.dataSource;
	}
	
	public RepositoryMetadata getRepositoryMetadata(String relation) throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException {
		TableMetadata tableMetadata = getTableMetadata(relation);
		BiaAdminCrudRepository<Entity> repository = findBiaAdminCrudRepositoryFor(relation);
		// An empty map makes createEntity return a fresh default instance, which is passed to
		// RepositoryMetadata.
		Entity entity = createEntity(repository, new HashMap<String,String>() );
		if(tableMetadata!=null) {
			return new RepositoryMetadata(entity,tableMetadata);
		}
		return new RepositoryMetadata(entity);
	} 
}
