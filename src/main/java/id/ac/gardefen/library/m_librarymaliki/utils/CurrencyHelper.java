/*
 * Builds rupiah price strings, grouping thousands with dots and ending in ",-".
 */
package id.ac.gardefen.library.m_librarymaliki.utils;

public class CurrencyHelper {

    public static String formatRP(int value) {
        String ori = String.format("Rp. %,d", value);
        // Runs before the suffix is added, so the suffix's own comma survives.
        ori = ori.replace(",", ".");
        ori += ",-"; // Rp. 10.000,-
        return ori;
    }

    public static String formatRP(String value) {
        int jmlInt = 0;
        try {
            // Null or non-numeric input leaves 0, giving "Rp. 0,-".
            jmlInt = Integer.parseInt(value);
        } catch (Exception e) {

        }
        String ori = String.format("Rp. %,d", jmlInt);
        ori = ori.replace(",", ".");
        ori += ",-"; // Rp. 10.000,-
        return ori;
    }

}
