/*
 * Each entry of "data" becomes a BookItem, in order, and "last_page" and "total" are kept for
 * paging. The constructor runs inside APIRequest's try, so a missing field or a wrong type in any
 * entry throws JSONException and fails the whole page rather than skipping that entry.
 */
package id.ac.gardefen.library.m_librarymaliki.data.network.response;

import id.ac.gardefen.library.m_librarymaliki.data.model.BookItem;
import id.ac.gardefen.library.m_librarymaliki.data.network.APIRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of books, from the catalogue or from a search, with the number of the last page and
 * the total number of books.
 */
public class BooksResponse {

    private List<BookItem> bookItems = new ArrayList<>();
    private int lastPage;
    private int total;

    public BooksResponse(JSONObject json) throws JSONException {
        // An empty "data" array gives an empty list, and last_page and total are still read.
        JSONArray data = json.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject book = data.getJSONObject(i);
            bookItems.add(new BookItem(book.getString("title"), book.getString("authors"), book.getString("image")));
        }
        lastPage = json.getInt("last_page");
        total = json.getInt("total");
    }

    public List<BookItem> getBookItems() {
        return bookItems;
    }

    public int getLastPage() {
        return lastPage;
    }

    public int getTotal() {
        return total;
    }

    public interface BooksResponseCallback {
        void onBooksResponse(BooksResponse response);

        void onError(String message, APIRequest.ErrorCode errorCode);
    }
}
