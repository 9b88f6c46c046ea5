-- Seed of the EPB_AP stand-in (epbstub.EpbApStub), run once on a new database: the plainest
-- rows the start and the flash board need, and three tables of the flash board. The session is organisation 01, location 01, user
-- Admin (an administrator: every right), charset eng, site 1. Record keys below 1000 (the
-- stand-in's keys start at 1000).

-- Tables the flash board reads that no entity or view-bean class names: its to-do lists (the
-- user's and the staff's), with the columns its queries read.
CREATE TABLE IF NOT EXISTS EP_TODO (REC_KEY NUMBER PRIMARY KEY, STATUS_FLG VARCHAR2(1), TODO_TYPE VARCHAR2(4000),
    TODO_DATE TIMESTAMP, SRC_APP_CODE VARCHAR2(4000), SRC_DOC_ID VARCHAR2(4000), TODO_ID VARCHAR2(4000),
    TODO_NAME VARCHAR2(4000), DUE_DATE TIMESTAMP, ACK_DATE TIMESTAMP, FROM_USER_ID VARCHAR2(4000), REMARK VARCHAR2(4000),
    TAR_APP_CODE VARCHAR2(4000), TAR_DOC_ID VARCHAR2(4000), SRC_ORG_ID VARCHAR2(4000), SRC_LOC_ID VARCHAR2(4000),
    SRC_REC_KEY NUMBER, USER_ID VARCHAR2(4000), SITE_NUM NUMBER, TAR_DOC_DATE TIMESTAMP, DOC_STATUS VARCHAR2(4000),
    PROJ_ID VARCHAR2(4000), CS_ID VARCHAR2(4000), CS_NAME VARCHAR2(4000), TOTAL_QTY NUMBER, TOTAL_AMT NUMBER);
CREATE TABLE IF NOT EXISTS LEAVEDTL (REC_KEY NUMBER PRIMARY KEY, USER_ID VARCHAR2(4000), AGENT_USER_ID VARCHAR2(4000),
    START_DATE TIMESTAMP, START_TIME VARCHAR2(4000), END_DATE TIMESTAMP, END_TIME VARCHAR2(4000));
CREATE TABLE IF NOT EXISTS WFTEAM_USER (REC_KEY NUMBER PRIMARY KEY, TEAM_ID VARCHAR2(4000), USER_ID VARCHAR2(4000));

INSERT INTO EP_ORG (REC_KEY, ORG_ID, NAME, ORG_NAME) VALUES (1, '01', 'Head Office', 'Head Office');
INSERT INTO EP_LOC (REC_KEY, LOC_ID, ORG_ID, NAME, LOC_NAME, STATUS_FLG) VALUES (2, '01', '01', 'Main Location', 'Main Location', 'A');
INSERT INTO EP_USER (REC_KEY, USER_ID, NAME, ORG_ID, ADMIN_FLG) VALUES (3, 'Admin', 'Administrator', '01', 'Y');
INSERT INTO EP_USER_LOC (REC_KEY, USER_ID, LOC_ID) VALUES (4, 'Admin', '01');
INSERT INTO EP_APP (REC_KEY, APP_CODE, APP_ID, APP_NAME, INTERNAL) VALUES (5, 'EPBFLB', 'EPBFLB', 'Flash Board', 'Y');
-- settings read at start (EP_SYS_SETTING): the to-do list is not limited to the organisation
INSERT INTO EP_SYS_SETTING (REC_KEY, SET_ID, SET_STRING) VALUES (6, 'TODOORG', 'N');
-- the discount format of the point of sale: a discount is the percentage off (A)
INSERT INTO EP_SYS_SETTING (REC_KEY, SET_ID, SET_STRING) VALUES (245, 'DiscFormat', 'A');
-- one mail in the user's inbox and one bulletin, so the flash board shows rows of its own
INSERT INTO EP_MAIL (REC_KEY, FROM_USER_ID, TO_LIST, SUBJECT, MESSAGE, STATUS_FLG, INTERNAL_FLG, ATTACH_FLG, RESERVE_FLG, CREATE_DATE)
    VALUES (7, 'Admin', 'Admin', 'Welcome', 'This mail comes from the EPB_AP stand-in.', 'N', 'Y', 'N', 'N', CURRENT_TIMESTAMP);
INSERT INTO BULLETIN (REC_KEY, ORG_ID, SUBJECT, MSG, STATUS_FLG, CREATE_DATE, CREATE_USER_ID, TIME_STAMP)
    VALUES (8, '01', 'Welcome', 'The EPB_AP stand-in is running.', 'A', CURRENT_TIMESTAMP, 'Admin', '1');
-- the point of sale (POSN): shop 01 of organisation 01 at location 01, the POS number 01 that a
-- machine is taken to be before it registers (epb.posNo), and cash, the shop's pay method
INSERT INTO POS_SHOP_MAS (REC_KEY, SHOP_ID, SHOP_NAME, ORG_ID, LOC_ID, TAX_FLG, TAX_ID, TAX_RATE, CMBPLU_FLG, HEAD_POINT, HEAD_ROUND_TYPE,
    DETAIL_POINT, DETAIL_ROUND_TYPE, QTY_POINT, QTY_ROUND_TYPE, INV_CTL_FLG, DOC_ID_TYPE, PM_ID, STATUS_FLG)
    VALUES (246, '01', 'Main Shop', '01', '01', 'N', 'NT', 0, 'N', 2, 0, 2, 0, 0, 0, 'N', 'A', 'CASH', 'A');
INSERT INTO POS_REG_MAS (REC_KEY, POS_NO, POS_ID, SHOP_ID, PRINT_FLG, CASHBOX_FLG, CUST_DISP_FLG) VALUES (247, '01', '01', '01', 'N', 'N', 'N');
INSERT INTO POS_PAY_METHOD (REC_KEY, PM_ID, NAME, ORG_ID, CHANGE_FLG, CASHBOX_FLG, EXCESS_FLG, PPCARD_FLG, PTS_FLG, REF_FLG, ROUNDING_FLG,
    ROUND_TYPE, SUB_PM_ID_FLG, SV_FLG) VALUES (248, 'CASH', 'Cash', '01', 'Y', 'Y', 'N', 'N', 'Y', 'N', 'N', 0, 'N', 'N');
INSERT INTO POS_SHOP_PAY_METHOD (REC_KEY, SHOP_ID, ORG_ID, PM_ID, SORT_NUM) VALUES (249, '01', '01', 'CASH', 1);
