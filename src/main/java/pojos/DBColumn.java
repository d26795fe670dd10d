package pojos;

/**
 * This Class is a POJO for one row of a database result, the values of its
 * columns in the order of the query.<br>
 * The server returns its result as a list of these objects; a direct database
 * query fills them from the <code>ResultSet</code>.
 * 
 */
public class DBColumn {
    /** The column values of the row. */
    private String[] column = null;

    /**
     * A no-argument constructor plus getter and setter lets the class be built
     * and filled as a bean.
     */
    public DBColumn() {
        super();
    }

    /**
     * The array is kept as passed, not copied, so later changes to it show in this row.
     */
    public DBColumn(String[] column) {
        this.column = column;
    }

    public String[] getColumn() {
        return column;
    }

    public void setColumn(String[] column) {
        this.column = column;
    }

    /**
     * Number of columns of the row; 0 if no column was set.
     */
    public int getLenght() {
        // A null array counts as an empty row, so callers need no null check.
        return column == null ? 0 : column.length;
    }

}
