/*
 * Maps a LOV id string to the dialog layout a Preparable should show: a title, an array of column
 * header texts and an array of column widths, with the caller's font family prefix forwarded
 * unchanged. The single static method walks one long if-else chain using case-sensitive
 * String.equals, so ids are tested in the order written and the first match makes exactly one
 * prepare call and returns. The class holds no fields, so calls share no state and may come in any
 * order or from several callers. A null id raises NullPointerException at the first comparison, an
 * id that matches no branch raises IllegalArgumentException naming it, and anything thrown by
 * Preparable.prepare passes straight out because the method declares Throwable.
 */
package com.solrolin.epblovext;

import com.solrolin.epblov.ui.Preparable;

/**
 * Package-private holder for the one static entry point; it has no constructor logic and no
 * fields. To support a new id, add an else-if before the final throw. Its place in the chain
 * matters, because the first branch whose condition is true decides the layout and later branches
 * are not consulted.
 */
class GeneralPreparationDispatcher {
    
    // Sets the LOV dialog title, column headers and column widths for the given LOV id.
    static void prepare(Preparable aPre, String aLovId, String aEpFontFamilyPrefix) throws java.lang.Throwable {
        // Each test is aLovId.equals(literal) on the id itself, so matching is exact and
        // case-sensitive: "glanaid01" or "GLANAID01 " with a trailing space falls through to the
        // IllegalArgumentException. Because the call is made on aLovId, a null id fails here with
        // NullPointerException before any layout is chosen.
        if (aLovId.equals("GLANAID01")) {
            // The GLANAID01 to GLANAID10 branches at the head of the chain pass an empty title,
            // headers Code and Name, and widths 100 and 300. The widths sum to 400, the same total
            // most two-column layouts in this chain use.
            aPre.prepare("", new String[]{"Code","Name"}, new int[]{100,300},aEpFontFamilyPrefix);
        } else if (aLovId.equals("GLANAID02")) {
            aPre.prepare("", new String[]{"Code","Name"}, new int[]{100,300},aEpFontFamilyPrefix);
        } else if (aLovId.equals("GLANAID03")) {
            aPre.prepare("", new String[]{"Code","Name"}, new int[]{100,300},aEpFontFamilyPrefix);
        } else if (aLovId.equals("GLANAID04")) {
            aPre.prepare("", new String[]{"Code","Name"}, new int[]{100,300},aEpFontFamilyPrefix);
        } else if (aLovId.equals("GLANAID05")) {
            aPre.prepare("", new String[]{"Code","Name"}, new int[]{100,300},aEpFontFamilyPrefix);
        } else if (aLovId.equals("GLANAID06")) {
            aPre.prepare("", new String[]{"Code","Name"}, new int[]{100,300},aEpFontFamilyPrefix);
        } else if (aLovId.equals("GLANAID07")) {
            aPre.prepare("", new String[]{"Code","Name"}, new int[]{100,300},aEpFontFamilyPrefix);
        } else if (aLovId.equals("GLANAID08")) {
            aPre.prepare("", new String[]{"Code","Name"}, new int[]{100,300},aEpFontFamilyPrefix);
        } else if (aLovId.equals("GLANAID09")) {
            aPre.prepare("", new String[]{"Code","Name"}, new int[]{100,300},aEpFontFamilyPrefix);
        } else if (aLovId.equals("GLANAID10")) {
            aPre.prepare("", new String[]{"Code","Name"}, new int[]{100,300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("COUNTRY")) {
            // This is the id-then-name pattern that recurs through the chain: 100 for the id
            // column and 300 for the name, 400 in total. A new two-column lookup that copies the
            // split keeps the same overall width as its neighbours.
            aPre.prepare("Select Country",new String[]{"Country Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STATE")) {
            // Three columns divide the same 400 as 100 + 200 + 100, giving the name the wide
            // middle slot. The parent Country Id comes after the name, which is the same ordering
            // CITY uses for its parent ids.
            aPre.prepare("Select State",new String[]{"State Id", "Name", "Country Id"},new int[]{100, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CITY")) {
            // Four equal widths of 100 keep the total at 400 while adding both State Id and
            // Country Id. The header array and the width array both hold four entries here, one
            // width per header in the same order.
            aPre.prepare("Select City",new String[]{"City Id", "Name", "State Id", "Country Id"},new int[]{100, 100, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ORG")) {
            // The widths 100 + 150 + 150 = 400 split the remaining room evenly between the two
            // name columns. ORGVIEW further down builds exactly this layout under a different id.
            aPre.prepare("Select Organization",new String[]{"Org Id", "Name", "Org Name"},new int[]{100, 150, 150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ACCMAS") || aLovId.equals("G")) {
            // The single letter G is accepted here as a short alias. Because this branch is
            // reached first, G gets the ACCMAS account layout: widths 100 + 200 + 100 = 400 with
            // the account name in the wide middle column.
            aPre.prepare("Select  A/C ",new String[]{"Acc Id", "Acc Name", "Glaccgroup Id"},new int[]{100, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ACCMASFORDOC")) {
            // ACCMASFORDOC passes the same title, three headers and 100/200/100 widths as ACCMAS,
            // but as a separate branch. Editing one account layout therefore leaves ACCMAS_ORG,
            // ACCMASALL, ACCMASALL_ORG and the bank, control and summary variants unchanged unless
            // each is edited too.
            aPre.prepare("Select  A/C ",new String[]{"Acc Id", "Acc Name", "Glaccgroup Id"},new int[]{100, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ACCMAS_ORG") || aLovId.equals("G")) {
            aPre.prepare("Select  A/C ",new String[]{"Acc Id", "Acc Name", "Glaccgroup Id"},new int[]{100, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ACCMASBANK")) {
            // The bank, control and summary account ids keep the ACCMAS headers and widths and
            // change only the title string. Within this class, the visible difference between
            // these lookups is the dialog heading.
            aPre.prepare("Select Bank A/C",new String[]{"Acc Id", "Acc Name", "Glaccgroup Id"},new int[]{100, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ACCMASBANK2")) {
        	aPre.prepare("Select Bank A/C",new String[]{"Acc Id", "Acc Name", "Glaccgroup Id"},new int[]{100, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ACCMASBANKFORDOC")) {
            aPre.prepare("Select Bank A/C",new String[]{"Acc Id", "Acc Name", "Glaccgroup Id"},new int[]{100, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ACCMASCONT")) {
            aPre.prepare("Select Control A/C",new String[]{"Acc Id", "Acc Name", "Glaccgroup Id"},new int[]{100, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ACCMASSUM")) {
            // ACCMASSUM differs from ACCMASCONT only in its title. Both keep Glaccgroup Id as the
            // narrow third column at 100.
            aPre.prepare("Select Summary A/C",new String[]{"Acc Id", "Acc Name", "Glaccgroup Id"},new int[]{100, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ACCMASALL")) {
            aPre.prepare("Select  A/C ",new String[]{"Acc Id", "Acc Name", "Glaccgroup Id"},new int[]{100, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ACCMASALL_ORG")) {
            aPre.prepare("Select  A/C ",new String[]{"Acc Id", "Acc Name", "Glaccgroup Id"},new int[]{100, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ADDRTYPE")) {
            aPre.prepare("Select Address Type",new String[]{"Address Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("MISCTYPE")) {
            // Lookups such as MISCTYPE and PODMAS go back to the 100/300 id and name split. Only
            // the header of the first column names the kind of id listed.
            aPre.prepare("Select Misctype",new String[]{"Misctype Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PODMAS")) {
            aPre.prepare("Select Podmas",new String[]{"Pod Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CRMCAMPAIGN")) {
            // Four equal columns of 100 again total 400. The From Date and To Date columns get no
            // extra width, because this class supplies only header text and width numbers; how
            // dates are rendered is up to the Preparable.
            aPre.prepare("Select Crmcampaign",new String[]{"Campaign Id", "Name", "From Date", "To Date"},new int[]{100, 100, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CRMCOMPETITOR")) {
            aPre.prepare("Select Crmcompetitor",new String[]{"Competitor Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CRMINDUSTRY")) {
            aPre.prepare("Select Crmindustry",new String[]{"Industry Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CRMLEAD")) {
            // The lead lookup shows Doc Id, Subject, Description and Company Name at 100 each.
            // This is a four-column row in the same 400 total as CRMCAMPAIGN above.
            aPre.prepare("Select Crmlead",new String[]{"Doc Id", "Subject", "Description", "Company Name"},new int[]{100, 100, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CRMLEADCLOSE")) {
            aPre.prepare("Select Crmleadclose",new String[]{"Leadclose Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CRMLEADRATING")) {
            aPre.prepare("Select Crmleadrating",new String[]{"Leadrating Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CRMLEADSOURCE")) {
            aPre.prepare("Select Crmleadsource",new String[]{"Leadsource Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CRMLEADSTAGE")) {
            aPre.prepare("Select Crmleadstage",new String[]{"Leadstage Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("REFOPP")) {
            // REFOPP and CRMOPP build the same six-column layout, 100 + 200 + 4 × 100 = 700 wide.
            // That is wider than the 400 of simple lookups, because the row carries customer and
            // product ids and names side by side.
            aPre.prepare("Select Crmopp",new String[]{"Doc Id", "Subject", "Cust Id", "Cust Name", "Prod Id", "Prod Name"},new int[]{100, 200, 100, 100, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CRMOPP")) {
            aPre.prepare("Select Crmopp",new String[]{"Doc Id", "Subject", "Cust Id", "Cust Name", "Prod Id", "Prod Name"},new int[]{100, 200, 100, 100, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CRMOPPCLOSE")) {
            aPre.prepare("Select Crmoppclose",new String[]{"Oppclose Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CRMOPPSTAGE")) {
            // The opportunity stage lookup adds a Probability column and spreads 100 + 150 + 150 =
            // 400. CRMOPPTYPE below uses the same widths with Wf Id as its third header.
            aPre.prepare("Select Crmoppstage",new String[]{"Oppstage Id", "Name", "Probability"},new int[]{100, 150, 150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CRMOPPTYPE")) {
            aPre.prepare("Select Crmopptype",new String[]{"Opptype Id", "Name", "Wf Id"},new int[]{100, 150, 150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CRMOWNERSHIP")) {
            aPre.prepare("Select Crmownership",new String[]{"Onwership Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CRMSALESTEAM")) {
            aPre.prepare("Select Crmsalesteam",new String[]{"Salesteam Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CRMTITLE")) {
            aPre.prepare("Select Crmtitle",new String[]{"Title Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CURR")) {
            // CURR and CURR_ORG pass identical arguments. The _ORG id therefore changes nothing
            // the dialog layout itself can show.
            aPre.prepare("Select Currency",new String[]{"Currency Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CURR_ORG")) {
            aPre.prepare("Select Currency",new String[]{"Currency Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CUSTOMER") || aLovId.equals("C")) {
            aPre.prepare("Select Customer",new String[]{"Cust Id", "Name", "Name Lang", "Customer Cat"},new int[]{100, 200, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CUSTOMEREDIT") || aLovId.equals("C")) {
            aPre.prepare("Select Customer",new String[]{"Cust Id", "Name", "Name Lang", "Customer Cat"},new int[]{100, 200, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CUSTOMER_ORG")) {
            // The _ORG suffix ids in this chain, such as CUSTOMER_ORG, DEPT_ORG, EMP_ORG and
            // INPUTTAX_ORG, repeat the layout of their base id. Any difference in which rows they
            // offer is not decided in this method, which sets only title and columns.
            aPre.prepare("Select Customer",new String[]{"Cust Id", "Name", "Name Lang", "Customer Cat"},new int[]{100, 200, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CUSTOMERFORPOS")) {
            // CUSTOMERFORPOS keeps the four customer columns at 100/200/200/100. The point-of-sale
            // variant therefore shows the same 600-wide grid as CUSTOMER.
            aPre.prepare("Select Customer",new String[]{"Cust Id", "Name", "Name Lang", "Customer Cat"},new int[]{100, 200, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CUSTOMERCAT")) {
            aPre.prepare("Select Customer Category",new String[]{"Customercat Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CUSTOMERGROUP")) {
            // The group lookup gives Name and Name Lang 200 each after a 100 id column, 500 in
            // total. SUPPLIERGROUP below mirrors it.
            aPre.prepare("Select Customer Group",new String[]{"Customergroup Id", "Name", "Name Lang"},new int[]{100, 200, 200},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("DEPT")) {
            // DEPT, DEPT_ORG and REFDEPT share this layout: 100 for Dept Id and 150 each for Name
            // and Name Lang, 400 in all.
            aPre.prepare("Select Department",new String[]{"Dept Id", "Name", "Name Lang"},new int[]{100, 150, 150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("DEPT_ORG")) {
            aPre.prepare("Select Department",new String[]{"Dept Id", "Name", "Name Lang"},new int[]{100, 150, 150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("REFDEPT")) {
            aPre.prepare("Select Department",new String[]{"Dept Id", "Name", "Name Lang"},new int[]{100, 150, 150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("EPDOCTYPE")) {
            aPre.prepare("Select Doc Type",new String[]{"Doc Type Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("EMP") || aLovId.equals("E")) {
            // The single letter E is accepted here as a short alias for the employee layout. Four
            // columns of 100 total 400, with Dept Id as the last column.
            aPre.prepare("Select Employee",new String[]{"Emp Id", "Name", "Name Lang", "Dept Id"},new int[]{100, 100, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("EMP_ORG")) {
            aPre.prepare("Select Employee",new String[]{"Emp Id", "Name", "Name Lang", "Dept Id"},new int[]{100, 100, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("EPEMPALL")) {
            // Unlike EMP, EPEMPALL shows only two columns at 100/300. A caller switching between
            // these ids should expect a different column count and no Dept Id column.
            aPre.prepare("Select Emp",new String[]{"Emp Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ZONE")) {
            aPre.prepare("Select Zone",new String[]{"Zone Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("GLACCGROUP")) {
            // The account group lookup adds an A/C Type column and splits 100 + 150 + 150 = 400.
            aPre.prepare("Select GL A/C Group",new String[]{"Glaccgroup Id", "Name", "A/C Type"},new int[]{100, 150, 150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INPUTTAX")) {
            // Tax lookups put the rate after the name: 100 + 200 + 100 = 400. INPUTTAX_ORG,
            // OUTPUTTAX and OUTPUTTAX_ORG use the same widths and headers, and only the title
            // separates input from output.
            aPre.prepare("Select Input Tax",new String[]{"Tax Id", "Name", "Tax Rate"},new int[]{100, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INPUTTAX_ORG")) {
            aPre.prepare("Select Input Tax",new String[]{"Tax Id", "Name", "Tax Rate"},new int[]{100, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INVMOVE")) {
            // INVMOVE and INVMOVEALL label the third column In/Out Flag, while INVMOVEIN and
            // INVMOVEOUT use In Flag and Out Flag. Apart from that header text and the id, the
            // 100/150/150 widths are the same in all four branches.
            aPre.prepare("Select Movement",new String[]{"Movement Id", "Name", "In/Out Flag"},new int[]{100, 150, 150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INVMOVEALL")) {
            aPre.prepare("Select Movement",new String[]{"Movement Id", "Name", "In/Out Flag"},new int[]{100, 150, 150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INVMOVEIN")) {
            aPre.prepare("Select Movement",new String[]{"Movement Id", "Name", "In Flag"},new int[]{100, 150, 150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INVMOVEOUT")) {
            aPre.prepare("Select Movement",new String[]{"Movement Id", "Name", "Out Flag"},new int[]{100, 150, 150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INVMOVEGRP")) {
            aPre.prepare("Select Movement Group",new String[]{"Invmovegrp Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("LOC")) {
            // LOC, LOCFORORG and LOCVIEW share four columns of 100, 400 in total, with Org Id
            // last.
            aPre.prepare("Select Location",new String[]{"Loc Id", "Name", "Loc Name", "Org Id"},new int[]{100, 100, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("LOCASSIGN")) {
            // LOCASSIGN drops the Loc Name and Org Id columns of LOC and returns to the 100/300
            // two-column split.
            aPre.prepare("Select Location",new String[]{"Loc Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("LOCFORORG")) {
            aPre.prepare("Select Location",new String[]{"Loc Id", "Name", "Loc Name", "Org Id"},new int[]{100, 100, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("OUTPUTTAX")) {
            aPre.prepare("Select Output Tax",new String[]{"Tax Id", "Name", "Tax Rate"},new int[]{100, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("OUTPUTTAX_ORG")) {
            aPre.prepare("Select Output Tax",new String[]{"Tax Id", "Name", "Tax Rate"},new int[]{100, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKATTR1")) {
            // STKATTR1 to STKATTR5 differ only in the digit in the title and the first header.
            // Their widths stay 100/300.
            aPre.prepare("Select Stock Attribute1",new String[]{"Attribute1 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKATTR2")) {
            aPre.prepare("Select Stock Attribute2",new String[]{"Attribute2 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKATTR3")) {
            aPre.prepare("Select Stock Attribute3",new String[]{"Attribute3 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKATTR4")) {
            aPre.prepare("Select Stock Attribute4",new String[]{"Attribute4 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKATTR5")) {
            aPre.prepare("Select Stock Attribute5",new String[]{"Attribute5 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKBRAND")) {
            // From here the brand and category lookups use a 150/250 split. This widens the id
            // column by 50 while keeping the 400 total. The STKCAT, NONSTKBRAND, NONSTKCAT and
            // SHOPCAT ids follow the same pattern.
            aPre.prepare("Select Brand",new String[]{"Brand Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKCAT1")) {
            // STKCAT1 and NONSTKCAT1, and likewise the pairs numbered 2 to 8, pass identical
            // arguments. The dialog alone therefore does not show which family of ids opened it.
            aPre.prepare("Select Cat1",new String[]{"Cat1 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKCAT2")) {
            aPre.prepare("Select Cat2",new String[]{"Cat2 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKCAT3")) {
            aPre.prepare("Select Cat3",new String[]{"Cat3 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKCAT4")) {
            aPre.prepare("Select Cat4",new String[]{"Cat4 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKCAT5")) {
            aPre.prepare("Select Cat5",new String[]{"Cat5 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKCAT6")) {
            aPre.prepare("Select Cat6",new String[]{"Cat6 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKCAT7")) {
            aPre.prepare("Select Cat7",new String[]{"Cat7 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKCAT8")) {
            aPre.prepare("Select Cat8",new String[]{"Cat8 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("NONSTKBRAND")) {
            aPre.prepare("Select Brand",new String[]{"Brand Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("NONSTKCAT1")) {
            aPre.prepare("Select Cat1",new String[]{"Cat1 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("NONSTKCAT2")) {
            aPre.prepare("Select Cat2",new String[]{"Cat2 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("NONSTKCAT3")) {
            aPre.prepare("Select Cat3",new String[]{"Cat3 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("NONSTKCAT4")) {
            aPre.prepare("Select Cat4",new String[]{"Cat4 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("NONSTKCAT5")) {
            aPre.prepare("Select Cat5",new String[]{"Cat5 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("NONSTKCAT6")) {
            aPre.prepare("Select Cat6",new String[]{"Cat6 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("NONSTKCAT7")) {
            aPre.prepare("Select Cat7",new String[]{"Cat7 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("NONSTKCAT8")) {
            aPre.prepare("Select Cat8",new String[]{"Cat8 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKGL")) {
            // STKGL and STKGL_ORG use the 150/250 split of the category lookups rather than
            // 100/300.
            aPre.prepare("Select Stock Related GL A/C",new String[]{"Stkgl Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKGL_ORG")) {
            aPre.prepare("Select Stock Related GL A/C",new String[]{"Stkgl Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKHS")) {
            // The HS lookup returns to 100/300, so neighbouring stock lookups do not all share one
            // width split.
            aPre.prepare("Select Stock HS",new String[]{"Hs Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKIQC")) {
            aPre.prepare("Select IQC",new String[]{"IQC Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKMASPUR")) {
            // The purchase and sale stock ids STKMASPUR and STKMASSALE show only an id and a name.
            // This is unlike the five-column STKMAS layout further down.
            aPre.prepare("Select Stkmas Purchase",new String[]{"Stkmaspur Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKMASSALE")) {
            aPre.prepare("Select Stkmas Sale",new String[]{"Stkmassale Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKUOM")) {
            aPre.prepare("Select UOM",new String[]{"UOM Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SUPPLIER") || aLovId.equals("S")) {
            // The single letter S is accepted here as a short alias for the supplier layout. The
            // widths 100 + 200 + 200 = 500 give Name and Name Lang equal room. There is no
            // category column, unlike the customer layout.
            aPre.prepare("Select Supplier",new String[]{"Supp Id", "Name", "Name Lang"},new int[]{100, 200, 200},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SUPPLIEREDIT") || aLovId.equals("S")) {
            aPre.prepare("Select Supplier",new String[]{"Supp Id", "Name", "Name Lang"},new int[]{100, 200, 200},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SUPPLIER_ORG")) {
            // SUPPLIER_ORG repeats the three-column supplier layout unchanged.
            aPre.prepare("Select Supplier",new String[]{"Supp Id", "Name", "Name Lang"},new int[]{100, 200, 200},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SUPPLIERCAT")) {
            aPre.prepare("Select Supplier Category",new String[]{"Suppliercat Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SUPPLIERGROUP")) {
            aPre.prepare("Select Supplier Group",new String[]{"Suppliergroup Id", "Name", "Name Lang"},new int[]{100, 200, 200},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("TAX")) {
            // The general tax lookup has four columns at 100 each, 400 in total. Compared with
            // INPUTTAX, it adds a tax type column between name and rate.
            aPre.prepare("Select  Tax",new String[]{"Tax Id", "Name", "taxType", "Tax Rate"},new int[]{100, 100, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("TERM")) {
            aPre.prepare("Select Term",new String[]{"Term Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("USER")) {
            // USER shows three columns, 100 + 200 + 200 = 500. USERS further down shows only User
            // Id and Name at 100/300, so the two ids do not produce the same grid.
            aPre.prepare("Select User",new String[]{"User Id", "Name", "Name Lang"},new int[]{100, 200, 200},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WFEVENT")) {
            aPre.prepare("Select Wfevent",new String[]{"Event Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WFFUNC")) {
            aPre.prepare("Select Wffunc",new String[]{"Func Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WFMAS")) {
            aPre.prepare("Select Wfmas",new String[]{"Wf Id", "Name", "Type Id"},new int[]{100, 150, 150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WFNODE")) {
            // Five columns of 80 total 400, so the node list fits the same overall width as a
            // 100/300 lookup while still showing function and lead-time details. WFTASK uses the
            // same widths.
            aPre.prepare("Select Wfnode",new String[]{"Node Id", "Name", "Func Id", "Lead Time", "Lead Time Uom"},new int[]{80, 80, 80, 80, 80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WFNODEGROUP")) {
            aPre.prepare("Select Workflow Node Group",new String[]{"Wfnodegroup Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WFTASK")) {
            aPre.prepare("Select Wftask",new String[]{"Task Id", "Name", "Func Id", "Lead Time", "Lead Time Uom"},new int[]{80, 80, 80, 80, 80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WFTEAM")) {
            // The team lookup splits 100 + 150 + 150 = 400, with Team User Id as the third column.
            aPre.prepare("Select Wfteam",new String[]{"Team Id", "Name", "Team User Id"},new int[]{100, 150, 150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WFTYPE")) {
            aPre.prepare("Select Wftype",new String[]{"Type Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PAYTYPE")) {
            aPre.prepare("Select Payment Type",new String[]{"Pay Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WHMAS") || aLovId.equals("W")) {
            // The single letter W is accepted here as a short alias for the warehouse layout at
            // 100/300.
            aPre.prepare("Select Warehouse",new String[]{"WH Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WHBINTYPE")) {
            aPre.prepare("Select WH BIN Type",new String[]{"WH BIN Type", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WHOWNER")) {
            aPre.prepare("Select Warehouse Owner",new String[]{"Warehouse Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WHZONE")) {
            aPre.prepare("Select Warehouse Zone",new String[]{"Whzone Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WHBINMAS")) {
            // The bin lookup spends 100 + 80 + 80 on the three ids and 50 each on Row, Column and
            // Level, 410 in all. The three position columns are the narrowest in this layout.
            aPre.prepare("Select Warehouse BIN",new String[]{"Whbin Id", "WH Zone Id", "WH Id", "Row", "Column", "Level"},new int[]{100, 80, 80, 50, 50, 50},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STOREMAS") || aLovId.equals("T")) {
            // The single letter T is accepted here as a short alias for the store layout at
            // 100/300.
            aPre.prepare("Select Store",new String[]{"Store Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STOREMASWIP")) {
            // The store ids STOREMASWIP, STOREMASSHOP, STOREMASINTRS, STOREMASCONS, STOREMASORG
            // and the STOREMASLOC variants keep the 100/300 split. They differ in their titles,
            // and STOREMASWIP also differs in its first header.
            aPre.prepare("Select Wip Store",new String[]{"Wip Store Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STOREMASSHOP")) {
            aPre.prepare("Select Floor Store",new String[]{"Store Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STOREMASINTRS")) {
            aPre.prepare("Select Intransit Store",new String[]{"Store Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STOREMASCONS")) {
            aPre.prepare("Select Consignment Store",new String[]{"Store Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STOREMASORG")) {
            aPre.prepare("Select  Storesum Org",new String[]{"Store Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STOREMASLOC")) {
            aPre.prepare("Select Loc Store",new String[]{"Store Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STOREMASLOC2")) {
            aPre.prepare("Select Loc Store",new String[]{"Store Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STOREMASLOC3")) {
            aPre.prepare("Select Loc Store",new String[]{"Store Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STOREMASVIEW")) {
            // The view-store lookup shows six columns, 100 + 150 + 4 × 100 = 650. STOREVIEWINPUT,
            // STOREVIEWINPUT2 and STOREVIEWOUTPUT below share its title but show only the two id
            // and name columns.
            aPre.prepare("Select View Store",new String[]{"Store Id", "Name", "Zone Id", "Store Cat1", "Store Cat2", "Store Cat3"},new int[]{100, 150, 100, 100, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STOREVIEWINPUT")) {
            // STOREVIEWINPUT uses the same title as STOREMASVIEW but only two columns. The same
            // heading can therefore appear over grids of different width.
            aPre.prepare("Select View Store",new String[]{"Store Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STOREVIEWINPUT2")) {
            aPre.prepare("Select View Store",new String[]{"Store Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STOREVIEWOUTPUT")) {
            aPre.prepare("Select View Store",new String[]{"Store Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("VALAREA")) {
            aPre.prepare("Select Value Area",new String[]{"Valarea Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("QTYAREA")) {
            aPre.prepare("Select QTY Area",new String[]{"Qtyarea Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("VSLTYPE")) {
            aPre.prepare("Select ML Owner",new String[]{"Vsltype Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("MLOWNER")) {
            aPre.prepare("Select ML Owner",new String[]{"Mlowner Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("VOUTYPE")) {
            aPre.prepare("Select Voutype",new String[]{"Voutype", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PROJMAS")) {
            aPre.prepare("Select Project masat",new String[]{"Project Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PROJMASALL")) {
            aPre.prepare("Select Project masat",new String[]{"Project Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PRODMAS")) {
            // Product lookups show four columns of 100, 400 in total, with Model and Uom Id after
            // the name.
            aPre.prepare("Select Prodmas",new String[]{"Prod Id", "Name", "Model", "Uom Id"},new int[]{100, 100, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("MLLOC")) {
            aPre.prepare("Select ML Location",new String[]{"Mlloc Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("MLVESSEL")) {
            // The vessel lookup gives the name 200 between two ids of 100, 400 in total.
            aPre.prepare("Select ML Vessel",new String[]{"Vessel Id", "Name", "Owner Id"},new int[]{100, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("MARKING")) {
            // The widths 100 + 150 + 100 + 90 + 90 = 530 give the two date columns 90 each,
            // slightly narrower than the id columns.
            aPre.prepare("Select Marking",new String[]{"Marking", "Name", "Vsl ID", "Start Date", "End Date"},new int[]{100, 150, 100, 90, 90},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("TRANSPORT")) {
            aPre.prepare("Select Transport",new String[]{"Transport Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("TRADE")) {
            aPre.prepare("Select Trade",new String[]{"Trade Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SALETYPE")) {
            // SALETYPE adds a Remark column and splits 100 + 150 + 150 = 400.
            aPre.prepare("Select Saletype",new String[]{"Saletype Id", "Name", "Remark"},new int[]{100, 150, 150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SALESCAT1")) {
            // The sales, purchase and store category lookups from SALESCAT1 to STORECAT3 each use
            // the 100/300 split, not the 150/250 split of the stock categories.
            aPre.prepare("Select Sales CAT1",new String[]{"Salescat1 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SALESCAT2")) {
            aPre.prepare("Select Sales CAT2",new String[]{"Salescat2 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SALESCAT3")) {
            aPre.prepare("Select Sales CAT3",new String[]{"Salescat3 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PURTYPE")) {
            aPre.prepare("Select Purtype",new String[]{"Purtype Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PURCAT1")) {
            aPre.prepare("Select Pur CAT1",new String[]{"Purcat1 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PURCAT2")) {
            aPre.prepare("Select Pur CAT2",new String[]{"Purcat2 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PURCAT3")) {
            aPre.prepare("Select Pur CAT3",new String[]{"Purcat3 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STORECAT1")) {
            aPre.prepare("Select Store CAT1",new String[]{"Storecat1 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STORECAT2")) {
            aPre.prepare("Select Store CAT2",new String[]{"Storecat2 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STORECAT3")) {
            aPre.prepare("Select Store CAT3",new String[]{"Storecat3 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKATTRDTL1")) {
            // The STKATTRDTL ids label the first column Attribute1 to Attribute5 without Id,
            // unlike STKATTR1 to STKATTR5, which use Attribute1 Id. STKMASATTR1, STKMASATTR2 and
            // the STKATTRDTL...ALL ids repeat these layouts.
            aPre.prepare("Select Stock Attribute 1",new String[]{"Attribute1", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKATTRDTL2")) {
            aPre.prepare("Select Stock Attribute 2",new String[]{"Attribute2", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKATTRDTL3")) {
            aPre.prepare("Select Stock Attribute 3",new String[]{"Attribute3", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKATTRDTL4")) {
            aPre.prepare("Select Stock Attribute 4",new String[]{"Attribute4", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKATTRDTL5")) {
            aPre.prepare("Select Stock Attribute 5",new String[]{"Attribute5", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKMASATTR1")) {
            aPre.prepare("Select Stock Attribute 1",new String[]{"Attribute1", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKMASATTR2")) {
            aPre.prepare("Select Stock Attribute 2",new String[]{"Attribute2", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("DLYTYPE")) {
            aPre.prepare("Select Dly Type",new String[]{"Dlytype Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("DLYCODE")) {
            aPre.prepare("Select Dly Code",new String[]{"Dlycode Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKMAS")) {
            // STKMAS and the seven STKMAS variants below it, from STKMASSALESNOSTATUS to
            // STKMASINVINPUT, share this layout: 100 + 150 + 80 + 50 + 80 = 460. Uom Id is the
            // narrowest column at 50.
            aPre.prepare("Select Stkmas",new String[]{"Stock Id", "Name", "Model", "Uom Id", "Name Lang"},new int[]{100, 150, 80, 50, 80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKMASSALESNOSTATUS")) {
            aPre.prepare("Select Stkmas",new String[]{"Stock Id", "Name", "Model", "Uom Id", "Name Lang"},new int[]{100, 150, 80, 50, 80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKMASPURNOSTATUS")) {
            aPre.prepare("Select Stkmas",new String[]{"Stock Id", "Name", "Model", "Uom Id", "Name Lang"},new int[]{100, 150, 80, 50, 80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKMASCHARGE")) {
            aPre.prepare("Select Stkmas",new String[]{"Stock Id", "Name", "Model", "Uom Id", "Name Lang"},new int[]{100, 150, 80, 50, 80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKMASSPEICALTYPE")) {
            aPre.prepare("Select Stkmas",new String[]{"Stock Id", "Name", "Model", "Uom Id", "Name Lang"},new int[]{100, 150, 80, 50, 80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKMASSALESINPUT")) {
            aPre.prepare("Select Stkmas",new String[]{"Stock Id", "Name", "Model", "Uom Id", "Name Lang"},new int[]{100, 150, 80, 50, 80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKMASPURINPUT")) {
            aPre.prepare("Select Stkmas",new String[]{"Stock Id", "Name", "Model", "Uom Id", "Name Lang"},new int[]{100, 150, 80, 50, 80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKMASINVINPUT")) {
            aPre.prepare("Select Stkmas",new String[]{"Stock Id", "Name", "Model", "Uom Id", "Name Lang"},new int[]{100, 150, 80, 50, 80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("BOMMAS")) {
            // The bill-of-materials lookup spreads four columns as 100 + 150 + 100 + 50 = 400,
            // with the unit column narrowest.
            aPre.prepare("Select Bommas",new String[]{"Stock Id", "Name", "Model", "Uom Id"},new int[]{100, 150, 100, 50},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SBOMMAS")) {
            // SBOMMAS and EBOMMAS use a single Stock Id column. One width of 400 fills the same
            // total as a two-column lookup.
            aPre.prepare("Select Sales Bommas",new String[]{"Stock Id"},new int[]{400},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("EBOMMAS")) {
            aPre.prepare("Select EBommas",new String[]{"Stock Id"},new int[]{400},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("BOMMATNO")) {
            // The material number lookup splits 100 + 150 + 150 = 400 between Mat No and its two
            // stock ids.
            aPre.prepare("Select Bommat Matno",new String[]{"Mat No", "Stock Id", "Stock Id Mat"},new int[]{100, 150, 150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("MLCHG")) {
            aPre.prepare("Select ML Chg",new String[]{"Chg Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSPM")) {
            // POSPM adds a Currency column at 100 beside a 200 name, 400 in total. POSPM2 below
            // shows only id and name at 100/300.
            aPre.prepare("Select Pay Method",new String[]{"PM Id", "Name", "Currency"},new int[]{100, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSPM2")) {
            aPre.prepare("Select Pay Shop Method",new String[]{"PM Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSSHOP") || aLovId.equals("P")) {
            // The single letter P is accepted here as a short alias for the shop layout. POSSHOP3,
            // and POSSHOP2 with P2, produce the same Shop Id and Shop Name grid at 100/300.
            aPre.prepare("Select Pos Shop",new String[]{"Shop Id", "Shop Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSSHOP3")) {
            aPre.prepare("Select Pos Shop",new String[]{"Shop Id", "Shop Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSCLASS")) {
            // POSCLASS and POSCLASSEDIT pass identical arguments. The edit id does not change the
            // columns.
            aPre.prepare("Select Pos Vip Class",new String[]{"Class Id", "Class Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSCLASSEDIT")) {
            aPre.prepare("Select Pos Vip Class",new String[]{"Class Id", "Class Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSMCCODE")) {
            aPre.prepare("Select Pos MC Code",new String[]{"MC Id", "MC Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("NOTETYPE")) {
            aPre.prepare("Select Notetype",new String[]{"Notetype Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("BANKMAS")) {
            aPre.prepare("Select Bank",new String[]{"Bank Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("BANKMASSUB")) {
            aPre.prepare("Select Sub Bank",new String[]{"Sub Bank Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("BANKMASACC")) {
            aPre.prepare("Select Band Acc",new String[]{"Acc Id", "Bank Id"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSVIPNAME")) {
            // POSVIPNAME lists the same ten headers as POSVIPMAS but puts Name before Vip Id, so
            // the first column shown is the name. The widths are 100 + 100 + 8 × 80 = 840.
            aPre.prepare("Select Pos Vip Id",new String[]{"Name","Vip Id","CardNo","RefVipId","ChristianName","VipPhone1","VipPhone2","DobYear","DobMonth","DobDay"},new int[]{100, 100, 80,80, 80, 80, 80,80, 80, 80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSVIPMAS") || aLovId.equals("V")) {
            // The single letter V is accepted here as a short alias for the VIP layout. It gets
            // ten columns totalling 840, with the birth date split into DobYear, DobMonth and
            // DobDay.
            aPre.prepare("Select Pos Vip Id",new String[]{"Vip Id","Name","CardNo","RefVipId","ChristianName","VipPhone1","VipPhone2","DobYear","DobMonth","DobDay"},new int[]{100, 100, 80,80, 80, 80, 80,80, 80, 80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("LIMITPOSVIPMAS")) {
            // The LIMIT variants fold DobYear, DobMonth and DobDay into one VipBirthInfo column at
            // 150. Eight columns then total 750 instead of ten totalling 840.
            aPre.prepare("Select Pos Vip Id",new String[]{"Vip Id","Name","CardNo","RefVipId","ChristianName","VipPhone1","VipPhone2","VipBirthInfo"},new int[]{100, 100, 80,80, 80, 80, 80, 150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("VALIDATEVIPS")) {
            // VALIDATEVIPS and POSVALIDATEVIPS extend the VIP layout with ValidDate and
            // ExpireDate. This gives twelve columns, 100 + 100 + 10 × 80 = 1000.
            aPre.prepare("Select Pos Vip Id",new String[]{"Vip Id","Name","CardNo","RefVipId","ChristianName","VipPhone1","VipPhone2","DobYear","DobMonth","DobDay","ValidDate","ExpireDate"},new int[]{100, 100, 80,80, 80, 80, 80,80, 80, 80,80,80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("VALIDLIMITVIPS")) {
            // VALIDLIMITVIPS and POSVALIDLIMITVIPS combine the folded birth column with the two
            // validity dates. This gives ten columns, 100 + 100 + 5 × 80 + 150 + 2 × 80 = 910.
            aPre.prepare("Select Pos Vip Id",new String[]{"Vip Id","Name","CardNo","RefVipId","ChristianName","VipPhone1","VipPhone2","VipBirthInfo","ValidDate","ExpireDate"},new int[]{100, 100, 80,80, 80, 80, 80, 150,80,80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSVALIDATEVIPS")) {
            aPre.prepare("Select Pos Vip Id",new String[]{"Vip Id","Name","CardNo","RefVipId","ChristianName","VipPhone1","VipPhone2","DobYear","DobMonth","DobDay","ValidDate","ExpireDate"},new int[]{100, 100, 80,80, 80, 80, 80,80, 80, 80,80,80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSVALIDLIMITVIPS")) {
            aPre.prepare("Select Pos Vip Id",new String[]{"Vip Id","Name","CardNo","RefVipId","ChristianName","VipPhone1","VipPhone2","VipBirthInfo","ValidDate","ExpireDate"},new int[]{100, 100, 80,80, 80, 80, 80, 150,80,80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PLUMASALL")) {
            // PLUMASALL, PLUMASINV, PLUMASPUR, PLUMASSALE and PLUMASALL2 share five columns, 100 +
            // 150 + 150 + 100 + 100 = 600.
            aPre.prepare("Select PLU",new String[]{"PLU Id", "Name", "Model", "Stock Id", "Uom Id"},new int[]{100, 150, 150, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PLUMASINV")) {
            aPre.prepare("Select PLU",new String[]{"PLU Id", "Name", "Model", "Stock Id", "Uom Id"},new int[]{100, 150, 150, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PLUMASPUR")) {
            aPre.prepare("Select PLU",new String[]{"PLU Id", "Name", "Model", "Stock Id", "Uom Id"},new int[]{100, 150, 150, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PLUMASPURSUPP")) {
            // PLUMASPURSUPP inserts Supp Id before Uom Id and raises the total to 700.
            // PLUMASSALECUST does the same with Cust Id.
            aPre.prepare("Select PLU",new String[]{"PLU Id", "Name", "Model", "Stock Id", "Supp Id", "Uom Id"},new int[]{100, 150, 150, 100,100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PLUMASSALE")) {
            aPre.prepare("Select PLU",new String[]{"PLU Id", "Name", "Model", "Stock Id", "Uom Id"},new int[]{100, 150, 150, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PLUMASSALECUST")) {
            aPre.prepare("Select PLU",new String[]{"PLU Id", "Name", "Model", "Stock Id","Cust Id", "Uom Id"},new int[]{100, 150, 150, 100,100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSPLUMASSALE")) {
            // The point-of-sale PLU lookup is the widest grid here: twenty columns, 150 + 30 + 100
            // + 100 + 16 × 90 = 1820. Line Type gets only 30.
            aPre.prepare("Select PLU",new String[]{"PLU Id", "Line Type", "Stock Id","Name", "Retail Net Price", "Model", "Uom Id", "Stkattr1 Id", "Stkattr1", "Stkattr2 Id", "Stkattr2", "Stkattr3 Id", "Stkattr3", "Stkattr4 Id", "Stkattr4", "Stkattr5 Id", "Stkattr5", "Unit Weight", "Unit Weight Uom", "Volumn"},new int[]{150,30, 100, 100, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ITEMMAS")) {
            // The stock item lookup spreads six columns as 100 + 120 + 100 + 80 + 50 + 80 = 530.
            aPre.prepare("Select Stock Item",new String[]{"Stk Id", "Name", "Model", "Line type", "Uom Id", "Name Lang"},new int[]{100, 120, 100, 80, 50, 80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PLUMASALL2")) {
            aPre.prepare("Select PLU",new String[]{"PLU Id", "Name", "Model", "Stock Id", "Uom Id"},new int[]{100, 150, 150, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SBOOKMAS")) {
            aPre.prepare("Select Sbookmas",new String[]{"Book  Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INVSEG")) {
            aPre.prepare("Select Analysis Segment",new String[]{"Segment  Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ACCCAT1")) {
            aPre.prepare("Select Account Category1",new String[]{"Cat1 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ACCCAT2")) {
            aPre.prepare("Select Account Category2",new String[]{"Cat2 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ACCCAT3")) {
            aPre.prepare("Select Account Category3",new String[]{"Cat3 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SHOPTYPE")) {
            aPre.prepare("Select Pos Shoptype",new String[]{"Shoptype Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SHOPZONE")) {
            aPre.prepare("Select Pos Shop Zone",new String[]{"Zone Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WFCHECK")) {
            aPre.prepare("Select Workflow Check Typ",new String[]{"Check Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("OINVOICE")) {
            // The official invoice lookup uses seven equal columns of 80, 560 in total, for the
            // number range fields.
            aPre.prepare("Select Official Invoice",new String[]{"Reckey", "Yp From", "Yp To", "Prefix", "Start No", "Stop No", "No length"},new int[]{80, 80, 80, 80, 80, 80, 80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WHPACKAGE")) {
            // The package lookup gives 100 and 150 to id and name and 50 to each of the four size
            // columns, 450 in total.
            aPre.prepare("Select Warehouse Package",new String[]{"Whpackage Id", "Name", "Length", "Width", "Height", "Volumn"},new int[]{100, 150, 50, 50, 50, 50},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WHPACKTYPE")) {
            aPre.prepare("Select Warehouse Package Type",new String[]{"Whpacktype Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CUSTOMER3PL")) {
            aPre.prepare("Select Customer 3PL",new String[]{"Cust3pl Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SUPPLIER3PL")) {
            aPre.prepare("Select Supplier 3PL",new String[]{"Supp3pl Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("USERS")) {
            aPre.prepare("Select User",new String[]{"User Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("USERGRPVIEW")) {
            aPre.prepare("Select User & User group",new String[]{"User Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POMAS")) {
            // The PO lookup shows eight document columns, 100 + 80 + 100 + 80 + 80 + 100 + 100 +
            // 100 = 740, ending with Rec Key.
            aPre.prepare("Select PO",new String[]{"Doc Id", "Supp Id", "Supp Name", "Term Id", "Supp Ref", "Our Ref", "Proj Id", "Rec Key"},new int[]{100, 80, 100, 80, 80, 100, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INVTRNIMAS")) {
            // The transfer issue lookup shows eight columns of 100, 800 in total. The store names
            // come after Rec Key.
            aPre.prepare("Select Inventory Transfer Issue Note",new String[]{"Doc Id", "Store From", "Store To", "Our Ref", "Remark", "Rec Key","Store From Name","Store To Name"},new int[]{100, 100, 100, 100, 100, 100,100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("EPAPP")) {
            // EPAPP, EPAPPVOU and EPAPPBIDIST share App Code, App Name and App Id at 100 + 250 +
            // 100 = 450.
            aPre.prepare("Select Application",new String[]{"App Code", "App Name", "App Id"},new int[]{100, 250, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("EPAPPVOU")) {
            aPre.prepare("Select Application",new String[]{"App Code", "App Name", "App Id"},new int[]{100, 250, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CUSTOMERADDR")) {
            aPre.prepare("Select Customer Address",new String[]{"Name","Attn To","Address 1","Address 2","Address 3","Address 4","City Id","State Id","Country Id","Zone Id","Postal Code","Phone","Fax","Rec Key"},new int[]{100, 100, 100,100, 100, 100, 100,100, 100, 100,100,100,80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SUPPLIERADDR")) {
            // The supplier address lookup shows thirteen columns, 12 × 100 + 80 = 1280. The
            // narrower 80 is given to Rec Key.
            aPre.prepare("Select Supplier Address",new String[]{"Name","Address 1","Address 2","Address 3","Address 4","City Id","State Id","Country Id","Zone Id","Postal Code","Phone","Fax","Rec Key"},new int[]{100, 100, 100,100, 100, 100, 100,100, 100, 100,100,100,80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SUPPLIERCONTACT")) {
            // Supplier contacts split 400 evenly as 200 + 200 between first and last name.
            aPre.prepare("Select Supplier Contact",new String[]{"First Name","Last Name"},new int[]{200, 200},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("COSTTYPE")) {
            aPre.prepare("Select Costtype",new String[]{"Costtype Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ASSETCAT")) {
            aPre.prepare("Select Asset Cat",new String[]{"Cat Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ASSETCAT1")) {
            aPre.prepare("Select Asset Cat1",new String[]{"Cat1 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ASSETCAT2")) {
            aPre.prepare("Select Asset Cat2",new String[]{"Cat2 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ASSETCAT3")) {
            aPre.prepare("Select Asset Cat3",new String[]{"Cat3 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ASSETECO")) {
            aPre.prepare("Select Asset Eco Cat",new String[]{"Eco Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ASSETLOC")) {
            aPre.prepare("Select Asset Location",new String[]{"AssetLoc Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CHARGE3PL")) {
            aPre.prepare("Select Charge3pl",new String[]{"Charge Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ARAPSEGMAS")) {
            aPre.prepare("Select Arap segmas",new String[]{"Seg Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("HAULIER")) {
            aPre.prepare("Select Haulier",new String[]{"Hauliler Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SHIFTMAS")) {
            aPre.prepare("Select Shift mas",new String[]{"Shift Id", "Description"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("COSTMAS")) {
            aPre.prepare("Select Costmas",new String[]{"Cost Id", "Description"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WOTYPE")) {
            aPre.prepare("Select Wotype",new String[]{"Wotype Id", "Description"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CLAIMMAS")) {
            // The claim type lookup adds a Remark column at 150 beside a 150 name, 400 in total.
            aPre.prepare("Select Claim Type",new String[]{"Claim Id", "Name", "Remark"},new int[]{100, 150, 150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("EMPSHOP")) {
            // EMPSHOP repeats the four-column employee layout of EMP, 400 in total.
            aPre.prepare("Select Employee",new String[]{"Emp Id", "Name", "Name Lang", "Dept Id"},new int[]{100, 100, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ASSETMAS")) {
            aPre.prepare("Select Asset mas",new String[]{"Asset Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CREWMAS")) {
            aPre.prepare("Select Crew mas",new String[]{"Crew Id", "Description"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("EQUIPMENT")) {
            aPre.prepare("Select Equipment mas",new String[]{"Equipment Id", "Description"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("RESOURCE")) {
            aPre.prepare("Select Resource mas",new String[]{"Resource Id", "Description"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("OPTMAS")) {
            aPre.prepare("Select Opt mas",new String[]{"Opt Id", "Description"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WOOPT")) {
            // WOOPT shares the OPTMAS layout of Opt Id and Description at 100/300.
            aPre.prepare("Select Opt mas",new String[]{"Opt Id", "Description"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ROUTE")) {
            aPre.prepare("Select route mas",new String[]{"Route Id", "Description"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ROUTE_ORG")) {
            aPre.prepare("Select route mas",new String[]{"Route Id", "Description"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("FGRTYPE")) {
            aPre.prepare("Select Fgrtype mas",new String[]{"Shift Id", "Description"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("MATOUTTYPE")) {
            aPre.prepare("Select Matouttype mas",new String[]{"Matouttype Id", "Description"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("MATINTYPE")) {
            aPre.prepare("Select Matintype mas",new String[]{"Matintype Id", "Description"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WHMOVE")) {
            aPre.prepare("Select Whmove",new String[]{"WhmoveBOMMAS Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WOMAS")) {
            // WOMAS and WOMAS3 show four columns, 100 + 200 + 100 + 100 = 500, ending with Rec
            // Key.
            aPre.prepare("Select Work Order",new String[]{"Doc Id", "Description", "Stk Id", "Rec Key"},new int[]{100, 200, 100, 100 },aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WOMAS2")) {
            aPre.prepare("Select Work Order",new String[]{"Doc Id", "Description", "Stk Id"},new int[]{100, 200, 100, },aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WOMAS3")) {
            aPre.prepare("Select Work Order",new String[]{"Doc Id", "Description", "Stk Id", "Rec Key"},new int[]{100, 200, 100, 100 },aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("LEASE")) {
            aPre.prepare("Select Leasemas",new String[]{"Lease Id", "Description"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSPOS")) {
            aPre.prepare("Select Pos No",new String[]{"Pos No", "Shop Id"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSSHOP2") || aLovId.equals("P2")) {
            // P2 is compared as a whole string, so it does not collide with the single letter P
            // accepted by POSSHOP. Both lead to the same shop layout.
            aPre.prepare("Select Pos Shop",new String[]{"Shop Id", "Shop Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKTAKEPLAN")) {
            aPre.prepare("Select Stock Take Plan",new String[]{"Plan Id","Name","Remark","Take Type","Lock Date","Lock User Id"},new int[]{100, 150,150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKTAKEPLANLOC")) {
            aPre.prepare("Select Stock Take Plan",new String[]{"Plan Id","Name","Remark","Take Type","Lock Date","Lock User Id"},new int[]{100, 150,150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKTAKEPLANREF")) {
            // STKTAKEPLANREF keeps just Plan Id, Name and Remark at 100 + 150 + 150 = 400.
            aPre.prepare("Select Stock Take Plan",new String[]{"Plan Id","Name","Remark"},new int[]{100, 150,150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PACK")) {
            aPre.prepare("Select EP Pack",new String[]{"Pack Id", "Pack Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("EDUCATION")) {
            aPre.prepare("Select Vip Education",new String[]{"Education Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INCOME")) {
            aPre.prepare("Select Vip Income",new String[]{"Income Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("MARRIAGE")) {
            aPre.prepare("Select Vip Marriage",new String[]{"Marriage Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PROFESSION")) {
            aPre.prepare("Select Vip Profession",new String[]{"Profession Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("OCCUPATION")) {
            aPre.prepare("Select Vip Occupation",new String[]{"Occupation Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SOURCE")) {
            aPre.prepare("Select Vip Source",new String[]{"Source Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("VIPSELF1")) {
            aPre.prepare("Select Vip Selfmas1",new String[]{"Self1 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("VIPSELF2")) {
            aPre.prepare("Select Vip Selfmas2",new String[]{"Self2 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("VIPSELF3")) {
            aPre.prepare("Select Vip Selfmas3",new String[]{"Self3 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("VIPSELF4")) {
            aPre.prepare("Select Vip Selfmas4",new String[]{"Self4 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("VIPSELF5")) {
            aPre.prepare("Select Vip Selfmas5",new String[]{"Self5 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("VIPSELF6")) {
            aPre.prepare("Select Vip Selfmas6",new String[]{"Self6 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("VIPSELF7")) {
            aPre.prepare("Select Vip Selfmas7",new String[]{"Self7 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("VIPSELF8")) {
            aPre.prepare("Select Vip Selfmas8",new String[]{"Self8 Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSMCGRP")) {
            aPre.prepare("Select Pos Mc Grp ",new String[]{"Mcgrp Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("QCPROCESS")) {
            aPre.prepare("Select Qc Process ",new String[]{"Process Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("QCFAULT")) {
            aPre.prepare("Select Qc Fault ",new String[]{"Fault Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("QC")) {
            aPre.prepare("Select Qc ",new String[]{"Qc Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ROUTEOPT")) {
            // ROUTEOPT shows Opt No before Opt Id, while WOOPT2 and WOOPT3 show Opt Id first. The
            // widths are 100/100/200 in both orders, so only the column order changes.
            aPre.prepare("Select Opt No ",new String[]{"Opt No", "Opt Id","Description"},new int[]{100, 100,200},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WOOPT2")) {
            aPre.prepare("Select Opt No ",new String[]{"Opt Id", "Opt No","Description"},new int[]{100, 100,200},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WOOPT3")) {
            aPre.prepare("Select Opt No ",new String[]{"Opt Id", "Opt No","Description"},new int[]{100, 100,200},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("EPB")) {
            aPre.prepare("Select EPBMAS",new String[]{"Epb Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INVTRNRMAS")) {
            aPre.prepare("Select Inventory Transfer Transfer Request",new String[]{"Doc Id", "Store From", "Store From Name", "Store To", "Store To Name", "Our Ref", "Remark", "Total Qty", ""},new int[]{100, 100, 100, 100, 100, 50,0},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INVTRNPMAS")) {
            aPre.prepare("Select Inventory Transfer Transfer Planning",new String[]{"Doc Id", "Store From", "Store From Name", "Store To", "Store To Name", "Our Ref", "Remark", ""},new int[]{100, 100, 100, 100, 100, 0},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INVINRMAS")) {
            // INVINRMAS and INVOUTRMAS end with a column whose header is an empty string and whose
            // width is 0. With that column the six widths still total 400.
            aPre.prepare("Select Inventory Receive Request",new String[]{"Doc Id", "Store Id", "Store Name", "Our Ref", "Remark", ""},new int[]{100, 100, 100, 50, 50, 0},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INVOUTRMAS")) {
            aPre.prepare("Select Inventory Issue Request",new String[]{"Doc Id", "Store Id", "Store Name", "Our Ref", "Remark", ""},new int[]{100, 100, 100, 50, 50, 0},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SOMAS")) {
            aPre.prepare("Select SO",new String[]{"Doc Id", "Cust Id", "Cust Name", "Term Id", "Cust Ref", "Our Ref", "Rec Key"},new int[]{100, 80, 100, 80, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SOMASNRIN")) {
            aPre.prepare("Select SO",new String[]{"Doc Id", "Cust Id", "Loc Id", "Rec Key", "Cust Name", "Term Id", "Cust Ref", "Our Ref"},new int[]{100, 80, 100, 80, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("DPMAS")) {
            aPre.prepare("Select DP",new String[]{"Doc Id", "Cust Id", "Cust Name", "Term Id", "Cust Ref", "Our Ref", "Proj Id", "Rec Key"},new int[]{100, 80, 100, 80, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("DOMAS")) {
            aPre.prepare("Select DO",new String[]{"Doc Id", "Cust Id", "Cust Name", "Term Id", "Cust Ref", "Our Ref", "Rec Key"},new int[]{100, 80, 100, 80, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("GRMAS")) {
            aPre.prepare("Select GR",new String[]{"Doc Id", "Supp Id", "Supp Name", "Term Id", "Supp Ref", "Our Ref", "Rec Key"},new int[]{100, 80, 100, 80, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("RNCMAS")) {
            aPre.prepare("Select RNC",new String[]{"Doc Id", "Cust Id", "Cust Name", "Term Id", "Cust Ref", "Our Ref", "Rec Key"},new int[]{100, 80, 100, 80, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("RNSMAS")) {
            aPre.prepare("Select RNS",new String[]{"Doc Id", "Supp Id", "Supp Name", "Term Id", "Supp Ref", "Our Ref", "Rec Key"},new int[]{100, 80, 100, 80, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INVINMAS")) {
            // INVINMAS and INVOUTMAS show Doc Id, Store Id and Rec Key at 100 + 80 + 100 = 280.
            aPre.prepare("Select INVIN",new String[]{"Doc Id", "Store Id", "Rec Key"},new int[]{100, 80, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INVOUTMAS")) {
            aPre.prepare("Select INVOUT",new String[]{"Doc Id", "Store Id", "Rec Key"},new int[]{100, 80, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INVTRNTMAS")) {
            aPre.prepare("Select INVTRNT",new String[]{"Doc Id", "Store Id1", "Store Id2", "Rec Key"},new int[]{100, 80, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INVTRNIMAS2")) {
            aPre.prepare("Select INVTRNIMAS",new String[]{"Doc Id", "Store Id1", "Store Id2", "Rec Key"},new int[]{100, 80, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SQCMAS")) {
            aPre.prepare("Select SQCMAS",new String[]{"Doc Id", "Supp Id", "Name", "Rec Key"},new int[]{100, 80, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("MALLEXPMAS")) {
            aPre.prepare("Select Mallexpmas ",new String[]{"Mallexp Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("MALLCAMSTK")) {
            aPre.prepare("Select Mallcam Group ",new String[]{"Mallgrp Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ACCCUSTSUPP")) {
            // The combined account, customer and supplier lookup spreads five columns as 80 + 150
            // + 80 + 60 + 60 = 430.
            aPre.prepare("Select Accmas & Customer & Supplier ",new String[]{"Acc Id", "Acc Name", "Curr Id","Cont Acc","Acc Type"},new int[]{80, 150, 80, 60, 60},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CSMAS")) {
            // The combined customer and supplier lookup shows 80 + 150 + 80 + 150 = 460, with
            // equal room for Name and Name Lang.
            aPre.prepare("Select Customer & Supplier ",new String[]{"Cs Id", "Name", "Cs Flg","Name Lang"},new int[]{80, 150, 80, 150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKATTRDTL1ALL")) {
            aPre.prepare("Select Stock Attribute 1",new String[]{"Attribute1", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKATTRDTL2ALL")) {
            aPre.prepare("Select Stock Attribute 2",new String[]{"Attribute2", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKATTRDTL3ALL")) {
            aPre.prepare("Select Stock Attribute 3",new String[]{"Attribute3", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKATTRDTL4ALL")) {
            aPre.prepare("Select Stock Attribute 4",new String[]{"Attribute4", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKATTRDTL5ALL")) {
            aPre.prepare("Select Stock Attribute 5",new String[]{"Attribute5", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("VOUDESCMAS")) {
            aPre.prepare("Select Voudescmas",new String[]{"Name","Vou Type"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STORETYPE")) {
            aPre.prepare("Select Storetype",new String[]{"Storetype Id","Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INVTRNTYPE")) {
            aPre.prepare("Select Invtrntype",new String[]{"Invtrntype Id","Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSRETURNMAS")) {
            aPre.prepare("Select Pos Return Mas",new String[]{"Return Id","Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKATTR1_DTL")) {
            aPre.prepare("Select Stock Attribute1",new String[]{"Attribute1", "Name","Attribute1 Id"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKATTR2_DTL")) {
            aPre.prepare("Select Stock Attribute2",new String[]{"Attribute2", "Name","Attribute2 Id"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("FIFORMULAR")) {
            aPre.prepare("Select Formular",new String[]{"For Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSPRNVAR")) {
            // POSPRNVAR, POSDAYENDPRNVAR and EPTABLE each show one column at 400, the same total
            // as a two-column lookup.
            aPre.prepare("Select Pos Print Variable",new String[]{"Variable"},new int[]{400},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSDAYENDPRNVAR")) {
            aPre.prepare("Select Pos Day End Print Variable",new String[]{"Variable"},new int[]{400},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("EPTABLE")) {
            aPre.prepare("Select EP SYN Table",new String[]{"Table Name"},new int[]{400},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SVTYPE")) {
            aPre.prepare("Select Svtype",new String[]{"Svtype Id","Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("EPAPPBIDIST")) {
            aPre.prepare("Select Application",new String[]{"App Code", "App Name", "App Id"},new int[]{100, 250, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("FRPTFORMATMAS")) {
            aPre.prepare("Select Frpt formatmas",new String[]{"Frptformat Id", "Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ORGVIEW")) {
            // ORGVIEW repeats the ORG layout, and LOCVIEW below repeats LOC. Each is kept as its
            // own branch.
            aPre.prepare("Select Organization",new String[]{"Org Id", "Name", "Org Name"},new int[]{100, 150, 150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("LOCVIEW")) {
            aPre.prepare("Select Location",new String[]{"Loc Id", "Name", "Loc Name", "Org Id"},new int[]{100, 100, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("GLANAID01")) {
            aPre.prepare("Select Analysis Code 1", new String[]{"Id","Name"},new int[]{100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("GLANAID02")) {
            aPre.prepare("Select Analysis Code 2", new String[]{"Id","Name"},new int[]{100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("GLANAID03")) {
            aPre.prepare("Select Analysis Code 3", new String[]{"Id","Name"},new int[]{100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("GLANAID04")) {
            aPre.prepare("Select Analysis Code 4", new String[]{"Id","Name"},new int[]{100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("GLANAID05")) {
            aPre.prepare("Select Analysis Code 5", new String[]{"Id","Name"},new int[]{100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("GLANAID06")) {
            aPre.prepare("Select Analysis Code 6", new String[]{"Id","Name"},new int[]{100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("GLANAID07")) {
            aPre.prepare("Select Analysis Code 7", new String[]{"Id","Name"},new int[]{100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("GLANAID08")) {
            aPre.prepare("Select Analysis Code 8", new String[]{"Id","Name"},new int[]{100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("GLANAID09")) {
            aPre.prepare("Select Analysis Code 9", new String[]{"Id","Name"},new int[]{100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("GLANAID010")) {
            aPre.prepare("Select Analysis Code 10", new String[]{"Id","Name"},new int[]{100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("LOVMAS")) {
            // LOVMAS, EMPSHOPSUPER, SHOPEMP and CASHFLOW use 100 + 100 = 200, half the usual
            // two-column total.
            aPre.prepare("Select LOV Master", new String[]{"Id","Name"},new int[]{100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("EMPSHOPSUPER")) {
            aPre.prepare("Select Supervisor", new String[]{"Emp Id","Name"},new int[]{100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SHOPEMP")) {
            aPre.prepare("Select Employee", new String[]{"Emp Id","Name"},new int[]{100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CASHFLOW")) {
            aPre.prepare("Select Cashflow", new String[]{"Code","Name"},new int[]{100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKSAMPLE")) {
            // The sample lookup shows five columns, 100 + 100 + 100 + 50 + 100 = 450, with Uom Id
            // narrowest.
            aPre.prepare("Select stock item or sample", new String[]{"Stk Id","Name","Ref Stk","Uom Id","Name Lang"},new int[]{100,100,100,50,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SBOOKSTK")) {
            aPre.prepare("Select Book Stock", new String[]{"Stk Id","Name", "Model", "Uom Id"},new int[]{100,100,100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("UOMREFSTK")) {
            // The stock unit lookup shows Uom, Uom Ratio and Uom Id at 100 each, 300 in total.
            aPre.prepare("Select Stock Uom", new String[]{"Uom", "Uom Ratio", "Uom Id"},new int[]{100,100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SPMAS")) {
            // The SP lookup shows seven document columns, 100 + 80 + 100 + 80 + 100 + 100 + 100 =
            // 660, ending with Rec Key.
            aPre.prepare("Select SP", new String[]{"Doc Id", "Supp Id", "Supp Name", "Term Id", "Supp Ref", "Our Ref", "Rec Key"},new int[]{100,80,100,80,100,100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PPTYPE")) {
            aPre.prepare("Select Pptype", new String[]{"Pptype Id", "Name"},new int[]{100,300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("EPBSMS")) {
            aPre.prepare("Select Epbsms", new String[]{"Sms Id", "Message"},new int[]{100,300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("WEATHERCITY")) {
            aPre.prepare("Select Weather City", new String[]{"City Code", "Name"},new int[]{100,300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("RNCRMAS")) {
            aPre.prepare("Select RNCR", new String[]{"Doc Id", "Cust Id", "Cust Name", "Term Id", "Cust Ref", "Our Ref", "Rec Key"},new int[]{100,80,100,80,100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CRMACTIVITY")) {
            aPre.prepare("Select CRM activity", new String[]{"Activity Id", "Name"},new int[]{100,300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CRMSUBJECT")) {
            aPre.prepare("Select CRM subject", new String[]{"Subject Id", "Name"},new int[]{100,300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("DASHBOARDSUBJECT")) {
            aPre.prepare("Select Dashboard Subject", new String[]{"Subject Id", "Name"},new int[]{100,300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CRMCONTACT")) {
            // CRMCONTACT and CUSTCONTACT share four columns of 100: First Name, Last Name, Title
            // Id and Position.
            aPre.prepare("Select Crmlead Contact", new String[]{"First Name", "Last Name", "Title Id", "Position"},new int[]{100, 100, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CUSTCONTACT")) {
            aPre.prepare("Select Customer Contact", new String[]{"First Name", "Last Name", "Title Id", "Position"},new int[]{100, 100, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("USERGRP")) {
            aPre.prepare("Select User Group", new String[]{"User Group Id", "Name"},new int[]{100,300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CSRTYPE")) {
            aPre.prepare("Select Customer Service Type", new String[]{"Csrtype Id", "Name"},new int[]{100,300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CSRCLAIM")) {
            aPre.prepare("Select Customer Service Claim", new String[]{"Csrclaim Id", "Name"},new int[]{100,300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CSRCLOSE")) {
            aPre.prepare("Select Customer Service Close", new String[]{"Csrclose Id", "Name"},new int[]{100,300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CSRRATE")) {
            aPre.prepare("Select Customer Service Rate", new String[]{"Csrrate Id", "Name"},new int[]{100,300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CSRACTIVITY")) {
            aPre.prepare("Select Customer Service Activity", new String[]{"Csractivity Id", "Name"},new int[]{100,300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKMASINV")) {
            // STKMASINV uses the STKMAS headers, but gives Model 100 instead of 80. Its total is
            // therefore 480 rather than 460.
            aPre.prepare("Select Stkmas Item", new String[]{"Stock Id", "Name",  "Model", "Uom Id",  "Name Lang"},new int[]{100,150,100,50,80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSDISCMAS")) {
            // POSDISCMAS and POSDISCMASPRICE pass identical arguments, two columns of 100 each.
            aPre.prepare("Select POS Disc Reason", new String[]{"Disc Id", "Disc Name"},new int[]{100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSDISCMASPRICE")) {
            aPre.prepare("Select POS Disc Reason", new String[]{"Disc Id", "Disc Name"},new int[]{100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PPCARD")) {
            // The prepay card lookup shows eighteen columns, 100 + 100 + 16 × 80 = 1480.
            aPre.prepare("Select Prepay Card", new String[]{"Pp Id","Pp Type","Vip Id","Card No","Shop Id","Emp Id","Valid Date","Expire Date","Curr Id","Stk Id","Name","Model","Uom Id","Ref1","Ref2","Ref3","Ref4","Remark"},new int[]{100,100, 80,80,80,80, 80,80,80,80, 80,80,80,80, 80,80,80,80},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POSPPCARD")) {
            // POSPPCARD shows only Pp Id at 200 and the POS Trans Flag at 100, 300 in total.
            aPre.prepare("Select Prepay Card", new String[]{ "Pp Id","POS Trans Flag"},new int[]{200,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("RNSRMAS")) {
            aPre.prepare("Select Supplier Return Request", new String[]{"Doc Id", "Supp Id","Supp Name","Term Id","Supp Ref","Our Ref","Rec Key"},new int[]{100,80,100,80,100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("VIPCARD")) {
            // VIPCARD to VIPCARD5 pass identical arguments: 150 + 80 + 100 + 100 = 430, with Card
            // No widest.
            aPre.prepare("Select Vip Card", new String[]{"Card No","Used Shop Id","Vip Id","Name"},new int[]{150,80,100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("VIPCARD2")) {
            aPre.prepare("Select Vip Card", new String[]{"Card No","Used Shop Id","Vip Id","Name"},new int[]{150,80,100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("VIPCARD3")) {
            aPre.prepare("Select Vip Card", new String[]{"Card No","Used Shop Id","Vip Id","Name"},new int[]{150,80,100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("VIPCARD4")) {
            aPre.prepare("Select Vip Card", new String[]{"Card No","Used Shop Id","Vip Id","Name"},new int[]{150,80,100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("VIPCARD5")) {
            aPre.prepare("Select Vip Card", new String[]{"Card No","Used Shop Id","Vip Id","Name"},new int[]{150,80,100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("POINTADJTYPE")) {
            aPre.prepare("Select Pointadjtype",new String[]{"Adjtype Id","Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ASSORTMENT")) {
            aPre.prepare("Select Assortment",new String[]{"Assortment Id","Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("LEAVETYPE")) {
            aPre.prepare("Select Leavetype",new String[]{"Leavetype Id","Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INVREFMAS")) {
            // INVREFMAS and INVATTRREFMAS reverse the usual split. The wide 300 column comes first
            // for Ref and the 100 column second for Type.
            aPre.prepare("Select Invrefmas",new String[]{"Ref","Type"},new int[]{300, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("INVATTRREFMAS")) {
            aPre.prepare("Select Invattrrefmas",new String[]{"Ref","Type"},new int[]{300, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("DOC")) {
            // The document lookup shows Doc Id, Doc Date and Our Ref at 100 + 80 + 100 = 280.
            aPre.prepare("Select Doc Id",new String[]{"Doc Id","Doc Date","Our Ref"},new int[]{100, 80, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CONSTANTS")) {
            // The constants lookup uses 100 + 150 = 250 for Value and Value Name.
            aPre.prepare("Select Constants",new String[]{"Value","Value Name"},new int[]{100, 150},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SHOPCAT1")) {
            // SHOPCAT1 to SHOPCAT8 reuse the titles and 150/250 widths of the stock categories.
            // They pass the same arguments as STKCAT1 to STKCAT8.
            aPre.prepare("Select Cat1",new String[]{"Cat1 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SHOPCAT2")) {
            aPre.prepare("Select Cat2",new String[]{"Cat2 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SHOPCAT3")) {
            aPre.prepare("Select Cat3",new String[]{"Cat3 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SHOPCAT4")) {
            aPre.prepare("Select Cat4",new String[]{"Cat4 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SHOPCAT5")) {
            aPre.prepare("Select Cat5",new String[]{"Cat5 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SHOPCAT6")) {
            aPre.prepare("Select Cat6",new String[]{"Cat6 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SHOPCAT7")) {
            aPre.prepare("Select Cat7",new String[]{"Cat7 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SHOPCAT8")) {
            aPre.prepare("Select Cat8",new String[]{"Cat8 Id", "Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PURDLYADDR")) {
            // PURDLYADDR and PURDLYADDR1 show fifteen columns, 150 + 200 + 13 × 100 = 1650, ending
            // with Type, Org Id and Rec Key.
            aPre.prepare("Select Purchase Delivery Address",new String[]{"Loc Id", "Name", "Address1", "Address2", "Address3", "Address4", "City Id", "State Id", "Country Id", "Postalcode", "Phone", "Fax", "Type", "Org Id", "Rec Key"},new int[]{150, 200, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PURDLYADDR1")) {
            aPre.prepare("Select Purchase Delivery Address",new String[]{"Loc Id", "Name", "Address1", "Address2", "Address3", "Address4", "City Id", "State Id", "Country Id", "Postalcode", "Phone", "Fax", "Type", "Org Id", "Rec Key"},new int[]{150, 200, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("EXPDISTMAS")) {
            // EXPDISTMAS splits 100 + 150 + 100 = 350, with Description in the widest column.
            aPre.prepare("Select Pre-payment",new String[]{"Ref Id","Description","Item Ref"},new int[]{100, 150,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("JOBTYPE")) {
            aPre.prepare("Select Jobtype",new String[]{"Jobtype Id","Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKMASCUST")) {
            // STKMASCUST and STKMASSUPP put a 150 stock id column before a 250 Remark column.
            aPre.prepare("Select Stkmas Customer",new String[]{"Stock ID (For Customer)","Remark"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKMASSUPP")) {
            aPre.prepare("Select Stkmas Supplier",new String[]{"Stock ID (For Supplier)","Remark"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("MLUOM")) {
            aPre.prepare("Select Unit Of Measurement",new String[]{"Uom Id","Remark"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("DISTFORMULA")) {
            aPre.prepare("Select Dist Formula",new String[]{"Formula Id","Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ACC_ORG")) {
            // ACC_ORG splits 400 evenly as 200 + 200 between Acc Id and Name.
            aPre.prepare("Select Supplier Or Customer",new String[]{"Acc Id","Name"},new int[]{200, 200},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("MTMAS")) {
            aPre.prepare("Select Map",new String[]{"Map Id","Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("STKSPEC")) {
            // STKSPEC, UNDOPOSTREASON, COMPLETEREASON, ROLE and PRIVILEGE pass titles without the
            // Select prefix used elsewhere. Titles are forwarded exactly as written, so this
            // string is what prepare receives.
            aPre.prepare("Specification",new String[]{"Spec ID","Spec Name","Remark"},new int[]{100,200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("UNDOPOSTREASON")) {
            aPre.prepare("Undopost Reason",new String[]{"Reason ID","Description"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("COMPLETEREASON")) {
            aPre.prepare("Complete Reason",new String[]{"Complete ID","Description"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ROLE")) {
            aPre.prepare("Role",new String[]{"Role ID","Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PRIVILEGE")) {
            aPre.prepare("Privilege",new String[]{"Pri ID","Pri Name"},new int[]{150, 250},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("MLOWNERSUPP")) {
            aPre.prepare("Select ML Supplier",new String[]{"Supp Id","Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("MLOWNERCUST")) {
            aPre.prepare("Select ML Customer",new String[]{"Cust Id","Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("MLOWNERAGENT")) {
            aPre.prepare("Select ML Shipping Agent",new String[]{"Agent Id","Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PLUMAS")) {
            // PLUMAS shows only PLU Id and Stock Id at 200 each, unlike the five-column PLUMASALL
            // layout.
            aPre.prepare("Select PLU",new String[]{"PLU Id","Stock Id"},new int[]{200, 200},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SUBSIDIARY")) {
            aPre.prepare("Select Subsidiary",new String[]{"Subsidiary Id","Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("DLYTIMESLOT")) {
            aPre.prepare("Select Delivery Time Slots",new String[]{"Dly Zone Id","Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("TIMESLOT")) {
            // The time slot lookup splits 100 + 200 + 100 = 400, with Timeframe in the wide middle
            // column.
            aPre.prepare("Select Time Slots",new String[]{"Timeslot Id", "Timeframe", "Dly Zone Id"},new int[]{100, 200, 100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("TRUCKMAS")) {
            aPre.prepare("Select Trcukmas",new String[]{"Trcuk Id","Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("DRIVERMAS")) {
            aPre.prepare("Select Drivermas",new String[]{"Driver Id","Name"},new int[]{100, 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CONSTRUCTOR")) {
            // CONSTRUCTOR and CONSTRUCTORREF pass identical arguments at 100/300.
            aPre.prepare("Select Constructor",new String[]{"Constructor Id","Name"},new int[]{100,300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("CONSTRUCTORREF")) {
            aPre.prepare("Select Constructor",new String[]{"Constructor Id","Name"},new int[]{100,300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SAMPLERMAS")) {
            aPre.prepare("Select SAMPLER",new String[]{"Doc Id","Cust Id","Cust Name","Term Id","Cust Ref","Our Ref","Rec Key"},new int[]{100,80,100,80,100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SAMPLEIMAS")) {
            aPre.prepare("Select SAMPLEI",new String[]{"Doc Id","Cust Id","Cust Name","Term Id","Cust Ref","Our Ref","Rec Key"},new int[]{100,80,100,80,100,100},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("ROCKKEY")) {
            // ROCKKEY, PROSTOREMAS and SHOPTABLE each show two columns at 100/300.
            aPre.prepare("Select Rockkey",new String[]{"Rockkey","Status Flg"},new int[]{100 , 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("PROSTOREMAS")) {
            aPre.prepare("Select Procurement",new String[]{"Procure Id","Name"},new int[]{100 , 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("SHOPTABLE")) {
            aPre.prepare("Select Shop Table",new String[]{"Zone Id","Name"},new int[]{100 , 300},aEpFontFamilyPrefix);
        } else
        if (aLovId.equals("BOMMATALT")) {
            // BOMMATALT is the last id tested. Any id not matched by an earlier branch, such as
            // XYZ, reaches the trailing else, which throws IllegalArgumentException with the id
            // wrapped in double quotes in the message.
            aPre.prepare("Select Alternative Stock",new String[]{"Stk ID Alt","Stk Name Alt"},new int[]{100 , 300},aEpFontFamilyPrefix);
        } else throw new java.lang.IllegalArgumentException("Can not find a matching lovId: \"" + aLovId + "\"");
    }
}
