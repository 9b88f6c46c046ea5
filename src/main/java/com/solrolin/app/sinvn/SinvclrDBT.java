package com.solrolin.app.sinvn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sinvclr;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads the Sinvclr detail rows belonging to the master record selected in the parent block.
 */
public class SinvclrDBT extends DatabaseBufferingThread {
private static final Log LOG = LogFactory.getLog(SinvclrDBT.class);
 
private static final String REC_KEY = "recKey";
private static final String MAS_REC_KEY = "masRecKey";
 
public SinvclrDBT(Block block) {
super(block);
}
 
public void setup() {
CriteriaItem recKeyItem;
List<Object> values = new ArrayList<>();
 
// Matches nothing unless a master recKey criterion is found below.
recKeyItem = CriteriaItem.NEVER_TRUE;
 
for (CriteriaItem queryItem : getCriteriaItems()) {
// if this field name is "recKey"
if (REC_KEY.equals(queryItem.getFieldName())) {
 
// Create the corresponding criteria item to apply to the detail block
recKeyItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
recKeyItem.setKeyWord("=");
recKeyItem.setValue(queryItem.getValue());
break;
}
}
 
// Rows come from the database query, not from a local buffer.
this.local = false;
 
// toSQLWithAnds separates the conditions by the term " AND "
StringBuilder sql = new StringBuilder(SQLUtility.toSQLWithAnds(Sinvclr.class, null, new CriteriaItem[]{recKeyItem}, values));
 
sql.append(getOrderItems().length == 0 ?
SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : // no order items, use default order key
SQLUtility.toOrderBy(getOrderItems()) // use user formed order by keys
);
 
this.preparedStatementSQL = sql.toString();
// values now holds the bind parameters collected by toSQLWithAnds, in placeholder order.
this.preparedStatementParameters = values.toArray();
values.clear();
}
}
