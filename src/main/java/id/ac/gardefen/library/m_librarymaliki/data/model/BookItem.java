/*
 * Immutable holder of a book's title, authors and image address. BooksResponse fills it from one
 * entry of the JSON "data" array, and DetailActivity reads it back from the Intent.
 */
package id.ac.gardefen.library.m_librarymaliki.data.model;

import java.io.Serializable;

/**
 * A book of the catalogue. Serializable, so that it travels in the "bookitem" Intent extra.
 */
public class BookItem implements Serializable {

    private String title;
    private String authors;
    private String image;

    public BookItem(String title, String authors, String image) {
        this.title = title;
        this.authors = authors;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthors() {
        return authors;
    }

    public String getImage() {
        return image;
    }
}
