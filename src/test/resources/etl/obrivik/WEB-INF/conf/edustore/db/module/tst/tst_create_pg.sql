create table if not exists tst_person (id integer, name varchar(100));
create table if not exists tst_course (id integer, title varchar(100), person_id integer);
create table if not exists staging.tst_course (id integer, title varchar(100), person_id integer);
create table if not exists tst_summary (name varchar(100), courses integer);
create or replace function tst_courses(p_name varchar) returns integer as $$
declare result integer;
begin
  select count(*) into result from tst_course c join tst_person p on p.id = c.person_id where p.name = p_name;
  return result;
end;
$$ language plpgsql;
insert into systeminfo (tid, name) values (999, 'Test module') on conflict (tid) do nothing;
insert into unload_params (systeminfo_id, param_id, param_val) select 999, 'MINID', '1'
 where not exists (select 1 from unload_params where systeminfo_id = 999 and param_id = 'MINID');
