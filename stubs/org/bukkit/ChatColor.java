// Stand-in for Bukkit's ChatColor: the § colour codes.
package org.bukkit;

public enum ChatColor {
    /**
     * Only GOLD exists in this stub, while Bukkit's ChatColor has a constant for every colour and
     * format code.
     */
    GOLD('6');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }

    public static String stripColor(String input) {
        return input.replaceAll("(?i)§[0-9a-fk-or]", "");
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll("(?i)" + java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", "§$1");
    }
}
