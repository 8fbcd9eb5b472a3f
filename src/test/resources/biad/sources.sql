DROP SCHEMA IF EXISTS hisinone CASCADE;
CREATE SCHEMA hisinone;
CREATE TABLE hisinone.person (id integer NOT NULL, name varchar(40), lock_version integer);
INSERT INTO hisinone.person VALUES (1, 'O''Brien', 3), (2, 'back\slash', 1), (200, 'left out by the condition', 1);
CREATE TABLE hisinone.course (id integer, person_id integer, title varchar(40), note text);
INSERT INTO hisinone.course VALUES (10, 1, 'Math', 'left out'), (11, 1, 'Art', NULL), (12, 2, 'Math', NULL);
