package com.bririren.beans;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A row of TRN_DRNR_FROM_INV: an invoice line offered to a debit note request, with the columns of
 * a customer document line offered for transfer, as TrnCrnrFromInv.
 */
@Entity
@Table(name = "TRN_DRNR_FROM_INV")
public class TrnDrnrFromInv extends TrnCrnrFromInv {
}
