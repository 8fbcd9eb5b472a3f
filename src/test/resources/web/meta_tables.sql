CREATE SCHEMA IF NOT EXISTS metadata;
CREATE TABLE metadata.facttable (id varchar PRIMARY KEY, namespace varchar, default_release varchar, caption varchar,
  description text, tablename varchar, sachgebiettid integer NOT NULL);
CREATE TABLE metadata.dimension (id varchar PRIMARY KEY, namespace varchar, default_release varchar, caption varchar,
  description text, facttable_id varchar, tablename varchar, joincolumn varchar, alias varchar,
  is_hierarchy boolean, is_historical boolean, conformed varchar, id_column varchar);
CREATE TABLE metadata.dimension_attribute (id varchar PRIMARY KEY, namespace varchar, default_release varchar,
  caption varchar, description text, dimension_id varchar, columnname varchar, sort_order_column varchar,
  filter_selection varchar, hierarchical_filter boolean NOT NULL DEFAULT false, conformed varchar);
CREATE TABLE metadata.measure (id varchar PRIMARY KEY, namespace varchar, default_release varchar, caption varchar,
  description text, facttable_id varchar, columnname varchar, aggregation_type varchar, measure_type varchar,
  measure_filter_id varchar);
CREATE TABLE metadata.measure_filter (id varchar PRIMARY KEY, namespace varchar, default_release varchar,
  caption varchar, description text, dimension_attribute_id varchar, fact_column_filter varchar,
  included_values text, excluded_values text);
CREATE TABLE metadata.rw_report_definitions (id serial PRIMARY KEY, name varchar, description text,
  definition text, show_total_column integer NOT NULL DEFAULT 0);
