create table sec_org (
    id int auto_increment primary key, guid varchar, parent_id int, parent_guid varchar,
    full_name varchar, short_name varchar, org_code varchar, org_type int, unit_type int, state int,
    sort_no int, tree_code varchar, py varchar, py_initials varchar, remark varchar,
    responsibility varchar, contact_telephone varchar, supervision_telephone varchar,
    create_date timestamp
);

create table sec_user (
    id int auto_increment primary key, guid varchar, login_name varchar, login_pwd varchar,
    sign_pwd varchar, pwd_date timestamp, user_name varchar, user_type int, state int, sort_no int,
    realm_guid varchar, email varchar, icon_url varchar, telephone varchar, mobilephone varchar,
    postcode varchar, py varchar, remark varchar, is_locked boolean, login_fail_count int,
    is_in_staff boolean, job_number varchar, last_online_date timestamp, create_date timestamp
);

create table sec_org_user (
    org_id int, user_id int
);

create table sec_role (
    id int auto_increment primary key, guid varchar, realm_guid varchar, role_name varchar,
    role_type int, parent_guid varchar, remark varchar, sort_no int, mutex_type int
);

create table sec_role_member (
    role_guid varchar, member_type int, member_id int, member_guid varchar
);

create table sec_realm (
    id int auto_increment primary key, guid varchar, name varchar, type int, sort_no int
);

create table sec_function (
    id int auto_increment primary key, guid varchar, parent_guid varchar, app_guid varchar,
    name varchar, internal_type int, resource_type int, priority int, sort_no int,
    tree_code varchar, url varchar, remark varchar, mutex_type int, need_log boolean
);

create table sec_role_auth (
    role_guid varchar, res_guid varchar, res_type int, app_id int
);

create table sec_ext (
    obj_type int, obj_id int, ext_key varchar, ext_value varchar
);
