INSERT INTO t_org_org VALUES (1, 'O1'), (2, 'O2'), (3, 'O3'), (4, 'O4');
INSERT INTO t_org_org_l VALUES (1, 'zh_CN', '总部'), (2, 'zh_CN', '子公司'), (2, 'en_US', 'Sub'), (3, 'zh_CN', '孙公司'), (4, 'zh_CN', '外部');
INSERT INTO t_org_structure VALUES (2, 1), (3, 2);
INSERT INTO t_bd_account VALUES (10, '1001', 1, 1, DATE '2999-12-31'), (20, '1122', 4, 1, DATE '2999-12-31');
INSERT INTO t_bd_account_l VALUES (10, 'zh_CN', '现金'), (20, 'zh_CN', '应收');
INSERT INTO t_bd_accountusereg VALUES (10, 1, 1, 1), (10, 2, 1, 1), (10, 4, 1, 1), (20, 2, 4, 4), (20, 3, 4, 4);
