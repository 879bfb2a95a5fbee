/*
 * Immutable record of one loan, built by ProfileResponse from an entry of the JSON "logs" array.
 * dueDate stays the server's text, which DialogHelper formats through DateFormat; keterlambatan
 * and denda are whole numbers read with getInt.
 */
package id.ac.gardefen.library.m_librarymaliki.data.model;

/**
 * A loan of the member: the book, its due date, the days it is late and the fine for them.
 */
public class Logs {

    private String title;
    private String image;
    private String dueDate;
    private int keterlambatan;
    private int denda;

    public Logs(String title, String image, String dueDate, int keterlambatan, int denda) {
        this.title = title;
        this.image = image;
        this.dueDate = dueDate;
        this.keterlambatan = keterlambatan;
        this.denda = denda;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDueDate() {
        return dueDate;
    }

    public int getKeterlambatan() {
        return keterlambatan;
    }

    public int getDenda() {
        return denda;
    }
}
