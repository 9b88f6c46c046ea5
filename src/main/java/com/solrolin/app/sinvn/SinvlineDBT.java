/*
 * Builds the query for a detail block of Sinvline rows: those whose masRecKey equals the master's
 * recKey and whose refRecKey is null, joined with AND by toSQLWithAnds. The SQL text and bound
 * values are stored in the inherited prepared-statement fields, with local set to false. Without a
 * recKey criterion, NEVER_TRUE yields no rows whatever the refRecKey condition.
 */
package com.solrolin.app.sinvn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sinvline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SinvlineDBT extends DatabaseBufferingThread {
private static final Log LOG = LogFactory.getLog(SinvlineDBT.class);
 
private static final String REC_KEY = "recKey";
private static final String MAS_REC_KEY = "masRecKey";
private static final String REF_REC_KEY = "refRecKey";
private static final String LINE_NO = "lineNo";
 
public SinvlineDBT(Block block) {
super(block);
}
 
public void setup() {
CriteriaItem recKeyItem;
List<Object> values = new ArrayList<>();
CriteriaItem refRecKeyCriteriaItem = null;
 
// Matches nothing unless a master recKey criterion is found below.
recKeyItem = CriteriaItem.NEVER_TRUE;
 
for (CriteriaItem queryItem : getCriteriaItems()) {
if (REC_KEY.equals(queryItem.getFieldName())) {
// Only the first recKey criterion is used, and its value is bound as an equality on the master
// key.
recKeyItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
recKeyItem.setKeyWord("=");
recKeyItem.setValue(queryItem.getValue());
break;
}
}
 
// only lines without a reference record
refRecKeyCriteriaItem = new CriteriaItem(REF_REC_KEY, BigInteger.class);
refRecKeyCriteriaItem.setKeyWord(" IS NULL ");
 
this.local = false;
 
StringBuilder sql = new StringBuilder(SQLUtility.toSQLWithAnds(Sinvline.class, null, new CriteriaItem[]{recKeyItem,refRecKeyCriteriaItem}, values));
// The default order is lineNo then recKey, so lines come back by line number with recKey breaking
// ties; any user order items replace both.
sql.append(getOrderItems().length == 0 ?
SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0]) :
SQLUtility.toOrderBy(getOrderItems())
);
 
this.preparedStatementSQL = sql.toString();
this.preparedStatementParameters = values.toArray();
values.clear();
}
}
