-- one row per person with a name; courses counted later by the manual job
insert into tst_summary (name, courses)
select name, 0 from tst_person where name is not null;
