-- 数据模型表：ParseDataFromDB 和 ParseDB 读取的列
create table datamodulecases (casename varchar(100), groupname varchar(100));
create table groupdata (groupname varchar(100), groupdatano integer, sortno integer, linkname varchar(100), validatorids varchar(400), isuse varchar(1), coleditstatus varchar(1), validatormode varchar(2));
create table datalinks (linkname varchar(100), tablename varchar(100), columnname varchar(400), splitchat varchar(10), inputtype varchar(20), inputtitle varchar(200));
create table validators (validatorname varchar(100), validatortype varchar(40), errmsg varchar(400), regular varchar(400), cusfunction varchar(200), compareto varchar(100), minvalue varchar(40), maxvalue varchar(40), compareobj varchar(100), comparevalue varchar(100));
