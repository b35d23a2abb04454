/*
 * Checks and cleans user-typed names against one fixed set of forbidden characters.
 * hasIllegalChars only reports, while filter removes them, so the result of filter always passes
 * hasIllegalChars.
 */
package app.filter;

/**
 * Names of books, chapters and groups become file names of the form "<name>_<millis>", and the app
 * splits those on '_'. So a name may hold neither the characters a file name cannot hold nor '_'.
 */
public class NameFilter {

    /**
     * Both methods read this one string, so a character added here changes both. A null name
     * throws in both.
     */
    private static final String ILLEGAL_CHARS = "/\\:*?\"<>|\r\n_";

    public boolean hasIllegalChars(String name) {
        for (int i = 0; i < name.length(); i++) {
            if (ILLEGAL_CHARS.indexOf(name.charAt(i)) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops every illegal character, so "a/b_c" gives "abc".
     */
    public String filter(String name) {
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (ILLEGAL_CHARS.indexOf(c) < 0) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
