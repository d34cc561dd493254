insert into sec_org (guid, parent_id, parent_guid, full_name, org_type, unit_type, state, sort_no, tree_code) values
('o1', 0, '', 'Bureau', 1, 1, 1, 1, '001'),
('o2', 1, 'o1', 'Office', 2, 1, 1, 1, '001001'),
('o3', 2, 'o2', 'Team', 3, 1, 2, 1, '001001001'),
('o4', 1, 'o1', 'Unit', 1, 1, 1, 2, '001002'),
('o5', 0, '', 'Outside', 1, 2, 1, 2, '002');
insert into sec_user (guid, login_name, login_pwd, pwd_date, user_name, user_type, state, realm_guid, is_locked) values
('u1', 'alice', 'pa', current_timestamp, 'Alice', 2, 1, 'rm1', false),
('u2', 'bob', 'pb', null, 'Bob', 1, 1, 'rm2', true),
('u3', 'carol', 'pc', null, 'Carol', 2, 3, null, false);
insert into sec_org_user (org_id, user_id) values (2, 1), (3, 1), (4, 2), (5, 3);
insert into sec_realm (guid, name, type, sort_no) values ('rm1', 'Realm 1', 1, 1), ('rm2', 'Realm 2', 1, 2);
insert into sec_role (guid, realm_guid, role_name, role_type, parent_guid, sort_no) values
('r1', 'rm1', 'manager', 2, null, 1),
('r2', 'rm2', 'clerk', 3, 'r1', 2),
('r3', 'rm2', 'auditor', 2, 'r2', 3);
insert into sec_role_member (role_guid, member_type, member_id, member_guid) values
('r1', 1, 1, 'o1'), ('r2', 2, 2, 'u2'), ('r2', 3, 3, 'r3'), ('r3', 1, 3, 'o3');
insert into sec_function (guid, parent_guid, app_guid, name, resource_type, sort_no, tree_code) values
('f1', '', 'app1', 'Menu', 1, 1, '001'), ('f2', 'f1', 'app1', 'Button', 1, 2, '001001'), ('f3', '', 'app2', 'Other', 1, 3, '002');
insert into sec_role_auth (role_guid, res_guid, res_type, app_id) values ('r1', 'f2', 1, 1), ('r3', 'f3', 1, 2);
insert into sec_ext (obj_type, obj_id, ext_key, ext_value) values (1, 4, 'k1', 'X'), (2, 1, 'k1', 'X'), (3, 2, 'k2', 'X');
