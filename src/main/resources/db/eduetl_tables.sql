CREATE SCHEMA IF NOT EXISTS presentation;
CREATE SCHEMA IF NOT EXISTS staging;
CREATE TABLE IF NOT EXISTS systeminfo (tid integer PRIMARY KEY, name varchar(255), datum timestamp);
CREATE TABLE IF NOT EXISTS sachgebiete (tid integer PRIMARY KEY, name varchar(255));
CREATE TABLE IF NOT EXISTS unload_params (systeminfo_id integer, param_id varchar(255), param_val text);
CREATE TABLE IF NOT EXISTS db_version (his_system varchar(255) PRIMARY KEY, version varchar(255), version_hash varchar(255), systeminfo_id integer);
CREATE TABLE IF NOT EXISTS job_log (job_instance_id bigint PRIMARY KEY, log text, status text);
