// Stands in for com.ep.epbjasper.EpbJasper (the maker's report helper, not served): turns the row sets
// of a report's SQL into an XML document and hands it to JasperReports as an XML data source.
package com.ep.epbjasper;

import java.io.File;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import javax.sql.RowSet;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EpbJasper {

    // <ROWSET><ROW><COLUMN_LABEL>value</COLUMN_LABEL>...</ROW>...</ROWSET>; a null value has no element
    private static final String ROWSET = "ROWSET";
    private static final String ROW = "ROW";
    private static final String SELECT_EXPRESSION = "/" + ROWSET + "/" + ROW;
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private EpbJasper() {
    }

    /**
     * Puts the rows of all the row sets (one query's rows, as the server sends them in parts) into
     * one document, saves it as xmlFileName (the sample data a report is designed against), and
     * returns a data source with one record a row. A report field reads a column by naming its
     * label as the field description; dates and numbers are read back in the format written here.
     */
    public static JRXmlDataSource xmlJasperDataSource(List<RowSet> rowSetList, String xmlFileName) throws JRException {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element rowSetElement = document.createElement(ROWSET);
            document.appendChild(rowSetElement);
            DateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
            for (RowSet rowSet : rowSetList) {
                appendRows(document, rowSetElement, rowSet, dateFormat);
            }
            if (xmlFileName != null) {
                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                transformer.transform(new DOMSource(document), new StreamResult(new File(xmlFileName)));
            }
            JRXmlDataSource dataSource = new JRXmlDataSource(document, SELECT_EXPRESSION);
            dataSource.setDatePattern(DATE_PATTERN);
            dataSource.setLocale(Locale.US);
            return dataSource;
        } catch (SQLException | ParserConfigurationException | TransformerException ex) {
            throw new JRException(ex);
        }
    }

    private static void appendRows(Document document, Element rowSetElement, ResultSet resultSet, DateFormat dateFormat) throws SQLException {
        ResultSetMetaData metaData = resultSet.getMetaData();
        int columnCount = metaData.getColumnCount();
        String[] elementNames = new String[columnCount];
        for (int i = 0; i < columnCount; i++) {
            elementNames[i] = toElementName(metaData.getColumnLabel(i + 1));
        }
        if (resultSet.getType() != ResultSet.TYPE_FORWARD_ONLY) {
            resultSet.beforeFirst();
        }
        while (resultSet.next()) {
            Element rowElement = document.createElement(ROW);
            for (int i = 0; i < columnCount; i++) {
                String text = getColumnText(resultSet, i + 1, metaData.getColumnType(i + 1), dateFormat);
                if (text != null) {
                    Element columnElement = document.createElement(elementNames[i]);
                    columnElement.setTextContent(text);
                    rowElement.appendChild(columnElement);
                }
            }
            rowSetElement.appendChild(rowElement);
        }
    }

    private static String getColumnText(ResultSet resultSet, int column, int columnType, DateFormat dateFormat) throws SQLException {
        switch (columnType) {
            case Types.DATE:
            case Types.TIME:
            case Types.TIMESTAMP:
                Timestamp timestamp = resultSet.getTimestamp(column);
                return timestamp == null ? null : dateFormat.format(timestamp);
            case Types.NUMERIC:
            case Types.DECIMAL:
            case Types.INTEGER:
            case Types.BIGINT:
            case Types.SMALLINT:
            case Types.TINYINT:
            case Types.FLOAT:
            case Types.REAL:
            case Types.DOUBLE:
                BigDecimal number = resultSet.getBigDecimal(column);
                return number == null ? null : number.toPlainString();
            default:
                return resultSet.getString(column);
        }
    }

    // A column label that is no XML name (an expression such as COUNT(*), a quoted alias) keeps its
    // letters and digits, the rest become '_'.
    private static String toElementName(String columnLabel) {
        StringBuilder name = new StringBuilder(columnLabel.length() + 1);
        if (columnLabel.isEmpty() || !(Character.isLetter(columnLabel.charAt(0)) || columnLabel.charAt(0) == '_')) {
            name.append('_');
        }
        for (char c : columnLabel.toCharArray()) {
            name.append(Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.' ? c : '_');
        }
        return name.toString();
    }
}
