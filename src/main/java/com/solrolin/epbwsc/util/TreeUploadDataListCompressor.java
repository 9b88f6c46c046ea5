/*
 * Serializes a list of TreeUploadData into one deflated byte array, writing one Object[] per entry
 * and then the end mark. Each entry's column info is split into parallel name and type arrays. Its
 * values, with rows laid end to end as TreeUploadDataFormatter adds them, become one String array.
 */
package com.solrolin.epbwsc.util;

import com.bririren.ap.ColumnInfo;
import com.bririren.ap.TreeUploadData;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

/**
 * Packs a TreeUploadData list into the byte array the byte-array operations (importDocument ...)
 * take: a deflated Java-serialized stream holding, per TreeUploadData, one Object[] of
 * {operationFlg, tableName, recKey, refRecKey, String[] column names, String[] column types,
 * String[] values}, and ending with the end mark "".
 */
public class TreeUploadDataListCompressor {

    public static byte[] compressTreeUploadDataList(List<TreeUploadData> treeUploadDatas) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Closing the object stream in try-with-resources also finishes the deflater, which must
        // happen before the bytes are read at the end.
        try (ObjectOutputStream objectOutputStream = new ObjectOutputStream(new DeflaterOutputStream(byteArrayOutputStream))) {
            for (TreeUploadData treeUploadData : treeUploadDatas) {
                List<ColumnInfo> colInfo = treeUploadData.getColInfo();
                String[] colNames = new String[colInfo.size()];
                String[] colTypes = new String[colInfo.size()];
                for (int i = 0; i < colInfo.size(); i++) {
                    colNames[i] = colInfo.get(i).getColName();
                    colTypes[i] = colInfo.get(i).getColType();
                }
                objectOutputStream.writeObject(new Object[] {
                    treeUploadData.getOperationFlg(),
                    treeUploadData.getTableName(),
                    treeUploadData.getRecKey(),
                    treeUploadData.getRefRecKey(),
                    colNames,
                    colTypes,
                    treeUploadData.getUploadData().toArray(new String[0])
                });
                // Clears the stream's table of written objects, so later entries are written in
                // full rather than as back-references to earlier ones.
                objectOutputStream.reset();
            }
            // With an empty list, this is the only object in the stream.
            objectOutputStream.writeObject(EPBRemoteFunctionCall.CONSTANT_END_MARK);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return byteArrayOutputStream.toByteArray();
    }

    private TreeUploadDataListCompressor() {
    }
}
