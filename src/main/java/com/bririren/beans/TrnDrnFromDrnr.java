package com.bririren.beans;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A row of TRN_DRN_FROM_DRNR: a debit note request line offered to a debit note, with the columns
 * of a customer document line offered for transfer, as TrnCrnrFromInv.
 */
@Entity
@Table(name = "TRN_DRN_FROM_DRNR")
public class TrnDrnFromDrnr extends TrnCrnrFromInv {
}
