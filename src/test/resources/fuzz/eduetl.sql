CREATE TABLE kern_student (id integer, semester smallint, name varchar(40));
CREATE TABLE kern_subject (id integer, title varchar(40));
CREATE TABLE fin_booking (id integer, join_nr integer, account smallint, amount numeric(8,2));
INSERT INTO systeminfo (tid, name) VALUES (9, 'kern'), (19, 'fin');
