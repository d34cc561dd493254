create table sec_org (
    id int auto_increment primary key,
    guid varchar(64),
    parent_id int,
    parent_guid varchar(64),
    full_name varchar(255),
    short_name varchar(255),
    org_code varchar(64),
    org_type int,
    unit_type int,
    state int,
    sort_no int,
    tree_code varchar(45),
    py varchar(255),
    py_initials varchar(64),
    remark varchar(255),
    responsibility varchar(255),
    contact_telephone varchar(64),
    supervision_telephone varchar(64),
    create_date timestamp
);

create table sec_user (
    id int auto_increment primary key,
    guid varchar(64),
    login_name varchar(64),
    login_pwd varchar(255),
    sign_pwd varchar(255),
    pwd_date timestamp,
    user_name varchar(255),
    user_type int,
    state int,
    sort_no int,
    realm_guid varchar(64),
    email varchar(255),
    icon_url varchar(255),
    telephone varchar(64),
    mobilephone varchar(64),
    postcode varchar(16),
    py varchar(255),
    remark varchar(255),
    is_locked boolean,
    login_fail_count int,
    is_in_staff boolean,
    job_number varchar(64),
    last_online_date timestamp,
    create_date timestamp
);

create table sec_org_user (
    org_id int,
    user_id int
);

create table sec_role (
    id int auto_increment primary key,
    guid varchar(64),
    realm_guid varchar(64),
    role_name varchar(255),
    role_type int,
    parent_guid varchar(64),
    remark varchar(255),
    sort_no int,
    mutex_type int
);

create table sec_role_member (
    role_guid varchar(64),
    member_type int,
    member_id int,
    member_guid varchar(64)
);

create table sec_realm (
    id int auto_increment primary key,
    guid varchar(64),
    name varchar(255),
    type int,
    sort_no int
);

create table sec_function (
    id int auto_increment primary key,
    guid varchar(64),
    parent_guid varchar(64),
    app_guid varchar(64),
    name varchar(255),
    internal_type int,
    resource_type int,
    priority int,
    sort_no int,
    tree_code varchar(45),
    url varchar(255),
    remark varchar(255),
    mutex_type int,
    need_log boolean
);

create table sec_role_auth (
    role_guid varchar(64),
    res_guid varchar(64),
    res_type int,
    app_id int
);

create table sec_ext (
    obj_type int,
    obj_id int,
    ext_key varchar(255),
    ext_value varchar(255)
);
