package org.lorneren.cm2.external.cm1special;

/**
 * <p>Represents a read protein data bank file.</p>
 */
public class PdbAttributes {

    /**
     * The fields are public and start as "", so the getters' length checks see null only if a
     * caller assigns null directly.
     */
    public String header;
    public String code;
    public String title;
    public String source;
    public String date;
    public String author;

    public int size_x;
    public int size_y;

    /**
     * Constructor.
     */
    public PdbAttributes() {
        // A value of -1 marks a size that was never set.
        size_x = -1;
        size_y = -1;
        header = "";
        code = "";
        title = "";
        source = "";
        date = "";
        author = "";
    }

    /**
     * Gets the size of the x-criteria of an edge.
     *
     * @return The size.
     */
    public int getSize_x() {
        return size_x;
    }

    /**
     * Sets the size of the x-criteria of an edge.
     *
     * @param size_x The size.
     */
    public void setSize_x(int size_x) {
        this.size_x = size_x;
    }

    /**
     * Gets the size of the y-criteria of an edge.
     *
     * @return The size.
     */
    public int getSize_y() {
        return size_y;
    }

    /**
     * Sets the size of the y-criteria of an edge.
     *
     * @param size_y The size.
     */
    public void setSize_y(int size_y) {
        this.size_y = size_y;
    }

    /**
     * Gets the PDB code (4 characters, unique).
     *
     * @return The PDB code.
     */
    public String getCode() {
        // A code shorter than 4 characters counts as absent, so "1AB" gives null. Longer codes are
        // returned unchanged.
        if (code.length() < 4) return null;
        return code;
    }

    /**
     * Gets the date of creation.
     *
     * @return The creation date.
     */
    public String getDate() {
        // Empty strings in this and the getters below come back as null, not "".
        if (date.length() < 1) return null;
        return date;
    }

    /**
     * Gets the header of the protein.
     *
     * @return The header.
     */
    public String getHeader() {
        if (header.length() < 1) return null;
        return header;
    }

    /**
     * Gets the titles of this protein.
     *
     * @return The title.
     */
    public String getTitles() {
        if (title.length() < 1) return null;
        return title;
    }

    /**
     * Gets the source species of this protein.
     *
     * @return The species.
     */
    public String getSpecies() {
        if (source.length() < 1) return null;
        return source;
    }

    /**
     * Gets the authors of this protein.
     *
     * @return The authors.
     */
    public String getAuthor() {
        if (author.length() < 1) return null;
        return author;
    }
}
// end of class
