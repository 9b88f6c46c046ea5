/*
 * Builds the query a detail block uses to load the Sinvgr rows of one master record. setup turns
 * the block's recKey criterion into masRecKey = value, sets local to false, and stores the SQL
 * text and its bound values in the inherited preparedStatementSQL and preparedStatementParameters
 * fields. When no recKey criterion exists, the NEVER_TRUE item keeps the result empty.
 */
package com.solrolin.app.sinvn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sinvgr;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SinvgrDBT extends DatabaseBufferingThread {
private static final Log LOG = LogFactory.getLog(SinvgrDBT.class);
 
private static final String REC_KEY = "recKey";
private static final String MAS_REC_KEY = "masRecKey";
 
public SinvgrDBT(Block block) {
super(block);
}
 
public void setup() {
CriteriaItem recKeyItem;
List<Object> values = new ArrayList<>();
 
// Matches nothing unless a master recKey criterion is found below.
recKeyItem = CriteriaItem.NEVER_TRUE;
 
// Only the first recKey criterion is used, and its keyword is replaced by "=" whatever the master
// query used.
for (CriteriaItem queryItem : getCriteriaItems()) {
if (REC_KEY.equals(queryItem.getFieldName())) {
recKeyItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
recKeyItem.setKeyWord("=");
recKeyItem.setValue(queryItem.getValue());
break;
}
}
 
this.local = false;
 
StringBuilder sql = new StringBuilder(SQLUtility.toSQLWithAnds(Sinvgr.class, null, new CriteriaItem[]{recKeyItem}, values));
// Without user order items the rows are sorted by recKey.
sql.append(getOrderItems().length == 0 ?
SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) :
SQLUtility.toOrderBy(getOrderItems())
);
 
this.preparedStatementSQL = sql.toString();
// toSQLWithAnds fills values in placeholder order; the list is copied into an array and then
// cleared.
this.preparedStatementParameters = values.toArray();
values.clear();
}
}
