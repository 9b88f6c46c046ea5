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
-- The quantity details the server traces for the lines of a document (TransformSupportPoolBeanMarks.TmpQtydtl).
-- The stock quantities the server prepares for the user's document lines (read by the lines'
-- TmpQtydtl transform pool of epbtls), which no entity or view-bean class names.
-- The stock quantities the document screens show beside their lines (TransformSupportPoolBeanMarks.TmpQtydtl),
-- a work table of the real server that no entity class names.
CREATE TABLE IF NOT EXISTS TMP_QTYDTL (LINE_REC_KEY NUMBER, USER_ID VARCHAR2(4000), ATP_QTY NUMBER, ATD_QTY NUMBER,
    ONHAND_QTY NUMBER, INCOMING_QTY NUMBER, DOC_RESERVED_QTY NUMBER, DOC_LOCATED_QTY NUMBER, DOC_BACKORDER_QTY NUMBER,
    INQC_QTY NUMBER, PACK_QTY NUMBER, MIN_ORDER_QTY NUMBER, MIN_TRIGER_QTY NUMBER, LINE_MSG VARCHAR2(4000), COLOR_MAP VARCHAR2(4000));

INSERT INTO EP_ORG (REC_KEY, ORG_ID, NAME, ORG_NAME) VALUES (1, '01', 'Head Office', 'Head Office');
INSERT INTO EP_LOC (REC_KEY, LOC_ID, ORG_ID, NAME, LOC_NAME, STATUS_FLG) VALUES (2, '01', '01', 'Main Location', 'Main Location', 'A');
INSERT INTO EP_USER (REC_KEY, USER_ID, NAME, ORG_ID, ADMIN_FLG) VALUES (3, 'Admin', 'Administrator', '01', 'Y');
INSERT INTO EP_USER_LOC (REC_KEY, USER_ID, LOC_ID) VALUES (4, 'Admin', '01');
INSERT INTO EP_APP (REC_KEY, APP_CODE, APP_ID, APP_NAME, INTERNAL) VALUES (5, 'EPBFLB', 'EPBFLB', 'Flash Board', 'Y');
-- settings read at start (EP_SYS_SETTING): the to-do list is not limited to the organisation
INSERT INTO EP_SYS_SETTING (REC_KEY, SET_ID, SET_STRING) VALUES (6, 'TODOORG', 'N');
-- one mail in the user's inbox and one bulletin, so the flash board shows rows of its own
INSERT INTO EP_MAIL (REC_KEY, FROM_USER_ID, TO_LIST, SUBJECT, MESSAGE, STATUS_FLG, INTERNAL_FLG, ATTACH_FLG, RESERVE_FLG, CREATE_DATE)
    VALUES (7, 'Admin', 'Admin', 'Welcome', 'This mail comes from the EPB_AP stand-in.', 'N', 'Y', 'N', 'N', CURRENT_TIMESTAMP);
INSERT INTO BULLETIN (REC_KEY, ORG_ID, SUBJECT, MSG, STATUS_FLG, CREATE_DATE, CREATE_USER_ID, TIME_STAMP)
    VALUES (8, '01', 'Welcome', 'The EPB_AP stand-in is running.', 'A', CURRENT_TIMESTAMP, 'Admin', '1');
