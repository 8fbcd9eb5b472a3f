CREATE SCHEMA IF NOT EXISTS presentation;
CREATE TABLE presentation.dim_semester (id integer PRIMARY KEY, semester varchar, sort integer, jahr integer);
INSERT INTO presentation.dim_semester VALUES (1, 'WS 2023', 20232, 2023), (2, 'SS 2024', 20241, 2024), (3, 'unbekannt', 0, NULL),
  (4, 'n. v.', 0, NULL);
CREATE TABLE presentation.dim_geschlecht (id integer PRIMARY KEY, geschlecht varchar, is_current boolean);
INSERT INTO presentation.dim_geschlecht VALUES (1, 'weiblich', true), (2, 'männlich', true), (4, 'divers alt', false);
CREATE TABLE presentation.dim_fach (id integer PRIMARY KEY, fach varchar);
INSERT INTO presentation.dim_fach VALUES (1, 'MINT'), (2, 'Informatik'), (3, 'Mathematik'), (4, 'Geistes'), (5, 'Geschichte');
CREATE TABLE presentation.dim_fach_hierarchy (id integer PRIMARY KEY, lvl integer, lvl_id integer, ancestor_fach text[]);
INSERT INTO presentation.dim_fach_hierarchy VALUES (1, 1, 1, '{MINT}'), (2, 2, 2, '{MINT,Informatik}'),
  (3, 2, 3, '{MINT,Mathematik}'), (4, 1, 4, '{Geistes}'), (5, 2, 5, '{Geistes,Geschichte}');
CREATE TABLE presentation.fact_studierende (semester_id integer, geschlecht_id integer, fach_id integer, anzahl integer);
INSERT INTO presentation.fact_studierende VALUES (1, 1, 2, 10), (1, 2, 2, 20), (1, 1, 3, 5), (2, 2, 5, 7), (2, 1, 5, 3),
  (3, 2, 3, 1), (1, 4, 2, 100);
CREATE TABLE presentation.fact_pruefungen (semester_id integer, geschlecht_id integer, anzahl_pruefungen integer, note numeric);
INSERT INTO presentation.fact_pruefungen VALUES (1, 1, 4, 1.7), (1, 2, 6, 2.3), (2, 1, 2, 2.0);

INSERT INTO sachgebiete VALUES (1, 'Studierende'), (2, 'Prüfungen');
INSERT INTO systeminfo VALUES (440, 'BI-Analyse-Daten', '2026-12-01 10:00:00');

INSERT INTO metadata.facttable (id, caption, description, tablename, sachgebiettid) VALUES
  ('fact:1', 'Studierende', 'Studierende je Semester', 'fact_studierende', 1),
  ('fact:2', 'Prüfungen', 'Prüfungen je Semester', 'fact_pruefungen', 2);
INSERT INTO metadata.dimension (id, caption, facttable_id, tablename, joincolumn, alias, is_hierarchy, is_historical, conformed, id_column) VALUES
  ('dim:1', 'Semester', NULL, 'dim_semester', NULL, NULL, false, false, NULL, 'id'),
  ('dim:2', 'Geschlecht', NULL, 'dim_geschlecht', NULL, NULL, false, true, NULL, 'id'),
  ('dim:11', 'Semester', 'fact:1', 'dim_semester', 'semester_id', 'semester', false, false, 'dim:1', 'id'),
  ('dim:12', 'Geschlecht', 'fact:1', 'dim_geschlecht', 'geschlecht_id', NULL, false, true, 'dim:2', 'id'),
  ('dim:13', 'Fach', 'fact:1', 'dim_fach', 'fach_id', 'fach', true, false, NULL, 'id'),
  ('dim:21', 'Semester', 'fact:2', 'dim_semester', 'semester_id', 'semester', false, false, 'dim:1', 'id'),
  ('dim:22', 'Geschlecht', 'fact:2', 'dim_geschlecht', 'geschlecht_id', NULL, false, true, 'dim:2', 'id');
INSERT INTO metadata.dimension_attribute (id, caption, dimension_id, columnname, sort_order_column, hierarchical_filter, conformed) VALUES
  ('attr:1', 'Semester', 'dim:1', 'semester', 'sort', false, NULL),
  ('attr:2', 'Geschlecht', 'dim:2', 'geschlecht', NULL, false, NULL),
  ('attr:11', 'Semester', 'dim:11', 'semester', 'sort', false, 'attr:1'),
  ('attr:12', 'Geschlecht', 'dim:12', 'geschlecht', NULL, false, 'attr:2'),
  ('attr:13', 'Fach', 'dim:13', 'fach', NULL, true, NULL),
  ('attr:14', 'Jahr', 'dim:11', 'jahr', NULL, false, NULL),
  ('attr:21', 'Semester', 'dim:21', 'semester', 'sort', false, 'attr:1'),
  ('attr:22', 'Geschlecht', 'dim:22', 'geschlecht', NULL, false, 'attr:2');
INSERT INTO metadata.measure_filter (id, caption, dimension_attribute_id, included_values) VALUES
  ('mfilter:1', 'nur weiblich', 'attr:12', '''weiblich''');
INSERT INTO metadata.measure (id, caption, facttable_id, columnname, aggregation_type, measure_type, measure_filter_id) VALUES
  ('measure:1', 'Studierende', 'fact:1', 'anzahl', 'sum', 'IntegerColumn', NULL),
  ('measure:2', 'Studentinnen', 'fact:1', 'anzahl', 'sum', 'IntegerColumn', 'mfilter:1'),
  ('measure:3', 'Prüfungen', 'fact:2', 'anzahl_pruefungen', 'sum', 'IntegerColumn', NULL),
  ('measure:4', 'Durchschnittsnote', 'fact:2', 'note', 'avg', 'DecimalColumn', NULL);
