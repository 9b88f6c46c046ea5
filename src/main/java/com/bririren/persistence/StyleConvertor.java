package com.bririren.persistence;

/**
 * Converts names between the Java style (camelCase class and property names) and the database
 * style (UPPER_SNAKE table and column names): recKey <-> REC_KEY, stkattr1Id <-> STKATTR1_ID,
 * EpAddrtype -> EP_ADDRTYPE.
 */
public class StyleConvertor {

    /**
     * Puts '_' before every upper-case letter except the first character, then upper-cases all;
     * digits stay where they are.
     */
    public static String toDatabaseStyle(String javaStyleName) {
        if (javaStyleName == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(javaStyleName.length() + 8);
        for (int i = 0; i < javaStyleName.length(); i++) {
            char c = javaStyleName.charAt(i);
            if (i > 0 && Character.isUpperCase(c)) {
                builder.append('_');
            }
            builder.append(Character.toUpperCase(c));
        }
        return builder.toString();
    }

    /**
     * Lower-cases the name, drops each '_' and upper-cases the letter after it: REC_KEY -> recKey.
     */
    public static String toJavaStyle(String databaseStyleName) {
        if (databaseStyleName == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(databaseStyleName.length());
        boolean upperNext = false;
        for (int i = 0; i < databaseStyleName.length(); i++) {
            char c = databaseStyleName.charAt(i);
            if (c == '_') {
                upperNext = builder.length() > 0;
                continue;
            }
            builder.append(upperNext ? Character.toUpperCase(c) : Character.toLowerCase(c));
            upperNext = false;
        }
        return builder.toString();
    }

    private StyleConvertor() {
    }
}
