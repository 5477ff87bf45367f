-- 替身：在 H2 上代替 Oracle 的数据字典视图 user_tab_columns，类型用 Oracle 的名称（整数和数值为 NUMBER）。
create view user_tab_columns as
select table_name, column_name,
	case when data_type in ('INTEGER', 'BIGINT', 'SMALLINT', 'TINYINT', 'NUMERIC', 'DECIMAL') then 'NUMBER' else data_type end data_type
from information_schema.columns where table_schema = current_schema;
