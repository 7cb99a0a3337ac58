-- Organizations: 100 (current) > 110 > 111, and 200 outside.
INSERT INTO t_org_org VALUES (100, 'HQ'), (110, 'EC'), (111, 'SH'), (200, 'EX');
INSERT INTO t_org_org_l VALUES (100, 'zh_CN', '总部'), (110, 'zh_CN', '华东公司'), (110, 'en_US', 'East China Co.'),
  (111, 'zh_CN', '上海公司'), (200, 'zh_CN', '外部公司');
INSERT INTO t_org_structure VALUES (110, 100), (111, 110);
INSERT INTO t_bd_account VALUES (1, '1001', 100, 1, DATE '2999-12-31'), (2, '1002', 100, 1, DATE '2999-12-31'),
  (3, '1122', 110, 1, DATE '2999-12-31');
INSERT INTO t_bd_account_l VALUES (1, 'zh_CN', '库存现金'), (2, 'zh_CN', '银行存款'), (3, 'zh_CN', '应收账款');
INSERT INTO t_bd_accountusereg VALUES (1, 100, 100, 100), (1, 110, 100, 100), (1, 111, 100, 100), (1, 200, 100, 100),
  (2, 110, 100, 100), (3, 111, 110, 110);
