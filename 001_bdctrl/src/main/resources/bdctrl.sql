CREATE TABLE t_bd_account (fid BIGINT PRIMARY KEY, fnumber VARCHAR(50), fcreateorgid BIGINT, faccounttableid BIGINT, fenddate DATE);
CREATE TABLE t_bd_account_l (fid BIGINT, flocaleid VARCHAR(10), fname VARCHAR(100));
CREATE TABLE t_bd_accountusereg (fdataid BIGINT, fuseorgid BIGINT, fadminorgid BIGINT, fassignorgid BIGINT);
CREATE TABLE t_org_org (fid BIGINT PRIMARY KEY, fnumber VARCHAR(50));
CREATE TABLE t_org_org_l (fid BIGINT, flocaleid VARCHAR(10), fname VARCHAR(100));
CREATE TABLE t_org_structure (forgid BIGINT, fparentid BIGINT);
CREATE TABLE t_bd_billparam (fformid VARCHAR(50), fkey VARCHAR(100), fvalue VARCHAR(100));
