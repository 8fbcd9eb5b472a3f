drop table if exists tst_summary;
do $$ begin
  drop table if exists tst_course; drop table if exists tst_person;
end $$;
drop table if exists staging.tst_course;
drop function if exists tst_courses(varchar);
delete from systeminfo where tid = 999;
delete from db_version where his_system = 'tst';
