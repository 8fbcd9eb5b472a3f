package de.obrivik.spring.service;

import de.obrivik.common.InvalidEntityException;
import de.obrivik.jdbc.entity.Entity;
import de.obrivik.jdbc.model.DynamicFieldType;
import de.obrivik.jdbc.model.TableRef;
import de.obrivik.jdbc.repository.BiaAdminCrudRepository;
import de.obrivik.rest.model.Item;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.relational.core.conversion.MutableAggregateChange;
import org.springframework.data.relational.core.mapping.event.BeforeSaveCallback;
import org.springframework.data.repository.CrudRepository;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component
/**
 * Class that enables annotation-based {@link Entity} validation.
 * Validation is achieved in following steps:
 *    1. retrieve corresponding repository for given entity
 *    2. calculate and set new id, if id is null
 *    3. validate entity fields, going through all fields and validating:
 *       3.1 if 'not null' constraint from database is consistent with fields' 'required' property
 *       3.2 if entity contains valid foreign keys specified by {@link TableRef} annotation
 *       3.3 if entity contains valid keys from the cell-specific items of a field
 *       3.4 if read-only fields have not been changed
 */
class EntitySaveCallback implements BeforeSaveCallback<Entity> {
	
	static Logger logger = Logger.getLogger(EntitySaveCallback.class);

	@Autowired
	BiaRepositoryService biaRepositoryService;

	/** The id last handed out per entity class; its row may not be stored yet when the next save reads max() */
	private final Map<Class<?>, Integer> lastIds = new ConcurrentHashMap<>();

	@Override
	public Entity onBeforeSave(Entity entity, MutableAggregateChange<Entity> aggregateChange) {
		Entity modifiedEntity = null; 
		try {
			// Loaded before any id is assigned, so a new entity without an id finds no stored row
			// and skips both the read-only entity check and the read-only field checks.
			Entity unmodifiedEntity=getUnmodifiedEntity(entity);
			if(unmodifiedEntity!=null && unmodifiedEntity.isReadOnly())
				throw new InvalidEntityException("Entity is read-only");
			modifiedEntity = handleNewEntityWithoutId(entity);
			validateFields(modifiedEntity, unmodifiedEntity);
			// custom callback in individual entities
			modifiedEntity=entity.customSaveCallback();
		} catch (IllegalArgumentException | IllegalAccessException | SQLException e) {
			// The cause is only logged; the thrown exception carries a generic message.
			logger.error("Could not save Entity",e);
			throw new InvalidEntityException("Could not save Entity");
		}
		return modifiedEntity;
		
	}

	/**
	 * Validates all given entities' fields: required values, {@link TableRef} keys, cell-specific keys and read-only fields
	 */
	private void validateFields(Entity entity,Entity unmodifiedEntity) throws IllegalArgumentException, IllegalAccessException, SQLException {
		Field[] entityFields = entity.getClass().getDeclaredFields();
		ArrayList<String> messages = new ArrayList<>();
		for(Field field : entityFields) {
			messages.add(validateRequired(field, entity));	
			messages.add(validateTableRef(field, entity));
			messages.add(validateCellSpecificForeignKey(field,entity));
			messages.add(validateReadOnly(field,entity,unmodifiedEntity));
		}
		// Each validator returns null when its check passes, so only failure messages remain, and
		// all fields are checked before a single exception is thrown.
		messages.removeIf(Objects::isNull);
		if(!messages.isEmpty())
				createInvalidEntityException(messages);
	}
	
	
	private Entity getUnmodifiedEntity(Entity entity) throws IllegalArgumentException, IllegalAccessException {
		BiaAdminCrudRepository<Entity> repository = biaRepositoryService.findBiaAdminCrudRepositoryFor(entity);
		Field idField = biaRepositoryService.getIdField(repository);
		Object id = idField.get(entity);
		if(id!=null) {
			Optional<Entity> unmodifiedEntity=repository.findById(id);
			if(unmodifiedEntity.isPresent()) {
				return unmodifiedEntity.get();
			}
		}
		return null;
	}

	private String validateRequired(Field field, Entity entity) throws IllegalArgumentException, IllegalAccessException, SQLException {
		if(entity.isFieldRequired(field, biaRepositoryService.getDataSource()) &&field.get(entity)==null)
			return "User entry for field " + field.getName() + " is required, but none was provided.";
		return null;
	}
	
	private String validateTableRef(Field field, Entity entity) throws IllegalArgumentException, IllegalAccessException {
		TableRef annotation = field.getAnnotation(TableRef.class);
		if (annotation != null && field.get(entity) != null) {
			String fieldName = getFieldName(field);
			Object value = field.get(entity);
			CrudRepository<Entity, Object> repository = biaRepositoryService.findCrudRepositoryFor(annotation.table());
			if(!repository.existsById(value))
				return "Key " + value + " in field " + fieldName + " does not exists.";
		}
		return null;
	}
	
	private String validateCellSpecificForeignKey(Field field, Entity entity) throws IllegalArgumentException, IllegalAccessException {
		List<Item> items = entity.getCellSpecificItems(field.getName(), biaRepositoryService.getDataSource());
		// An empty item list means the field has no cell-specific keys to check.
		if(!items.isEmpty()) {
			String fieldName = getFieldName(field);
			Object value = field.get(entity);
			// Membership is decided by an Item built from the value's string form, so numeric keys
			// match items by their text.
			if(value != null && !items.contains(new Item(value.toString()))) 
				return "Key " + value + " in field " + fieldName + " does not exists.";
		}
		return null;
	}

	/**
	 * Get fieldName of field
	 * if fieldname is not set, use the name of the actual field
	 */
	private static String getFieldName(Field field) {
		String fieldName = field.getAnnotation(DynamicFieldType.class).label();
		if(fieldName.isEmpty())
			fieldName=field.getName();
		return fieldName;
	}

	private static String validateReadOnly(Field field, Entity entity,Entity unmodifiedEntity) throws IllegalArgumentException, IllegalAccessException {
		DynamicFieldType annotation = field.getAnnotation(DynamicFieldType.class);
		// Read-only fields are only checked against an existing stored row; on insert they may
		// take any value.
		if (annotation != null && annotation.readOnly()&&unmodifiedEntity!=null) {
			String fieldName = getFieldName(field);
			Object newValue = field.get(entity);
			Object oldValue = field.get(unmodifiedEntity);
			// Only the stored value is trimmed, so trailing blanks in a stored string do not count
			// as a change; the new value is compared exactly as given.
			if(oldValue instanceof String)
				oldValue=oldValue.toString().trim();
			// A null new value counts as a change only when the stored value was not null.
			if(newValue!=null&&!newValue.equals(oldValue))
				return "Field " + fieldName + " should not be changed.";
			else if(newValue==null&&oldValue!=null) 
				return "Field " + fieldName + " should not be changed.";	
		}
		return null;
	}

	private static void createInvalidEntityException(ArrayList<String> messages) {
		String exceptionMessage="";
		for (String message : messages) {
			// Each message goes on its own line, so the text starts with a line break.
			exceptionMessage += "\n" + message;
		}
		throw new InvalidEntityException(exceptionMessage);
	}

	/**
	 * In case no id is set, select max id and increment it to get a new id, above any id handed out before
	 */
	private Entity handleNewEntityWithoutId(Entity entity) throws IllegalArgumentException, IllegalAccessException {
		BiaAdminCrudRepository<Entity> repository = biaRepositoryService.findBiaAdminCrudRepositoryFor(entity);
		Field idField = biaRepositoryService.getIdField(repository);
		Entity modifiedEntity = entity;
		if (idField.get(modifiedEntity) == null) {
			Integer id = getLastId(idField, repository);
			if(id!=null) {
				// The new id is one above the current maximum; a maximum of 41 gives 42, an empty
				// table 1. Saves running at the same time read the same maximum, so the id last
				// handed out for the class counts as well.
				idField.set(modifiedEntity, lastIds.merge(entity.getClass(), id+1, (last, next) -> Math.max(last+1, next)));
				modifiedEntity.makeEditable();
			}
		}
		return modifiedEntity;
	}

	private Integer getLastId(Field idField, BiaAdminCrudRepository<Entity> repository) {
		String idColumn = idField.getName();
		String tableName = biaRepositoryService.getTableName(repository);
		// language=SQL
		String query = "SELECT max(" + idColumn + ") AS maxId FROM " + tableName;
		JdbcTemplate jt = new JdbcTemplate(biaRepositoryService.getDataSource());
		// Returns 0 when the table has no rows.
		return Objects.requireNonNullElse(jt.queryForObject(query, Integer.class), 0);
	}
}
