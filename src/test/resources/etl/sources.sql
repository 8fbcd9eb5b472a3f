DROP SCHEMA IF EXISTS hisinone CASCADE;
DROP SCHEMA IF EXISTS mbs CASCADE;
CREATE SCHEMA hisinone;
CREATE SCHEMA mbs;
CREATE TABLE hisinone.person (id integer PRIMARY KEY, name varchar(100));
CREATE TABLE hisinone.course (id integer PRIMARY KEY, title varchar(100), person_id integer);
INSERT INTO hisinone.person VALUES (1, 'skipped by MINID'), (2, 'Smith^Jones'), (3, E'back\\slash'), (4, E'two\nlines'), (5, NULL), (6, E'O''Brien \\ Co');
INSERT INTO hisinone.course VALUES (10, 'Algebra', 2), (11, 'Logic', 2), (12, 'Art', 3);
