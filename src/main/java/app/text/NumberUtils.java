/*
 * Validates a string as a floating-point literal in one pass of index arithmetic over its trimmed
 * bounds: an optional sign, then either a hex part that must end in a p exponent, or decimal
 * digits with an optional fraction, or the words NaN or Infinity. An optional exponent and a
 * single final f or d suffix may follow.
 */
package app.text;

public abstract class NumberUtils {
    // Checks whether the string is a decimal or hexadecimal floating-point literal,
    // with optional sign, exponent and f/d suffix, surrounding whitespace ignored.
    public static final boolean isParsableNumber(String str) {
        // index..last marks the literal after trimming, and every later check works inside it; any
        // character at or below a space counts as blank.
        int last = str.length() - 1;
        int index;
        for (index = 0; index <= last && str.charAt(index) <= ' '; index++) {
        }
        // An empty or all-blank string fails here.
        if (index > last) {
            return false;
        }
        for (; last > index && str.charAt(last) <= ' '; last--) {
        }
        if (str.charAt(index) == '+' || str.charAt(index) == '-') {
            index++;
        }
        // A lone sign such as "-" fails.
        if (index > last) {
            return false;
        }
        boolean hex = false;
        if (str.charAt(index) == '0') {
            int next = index + 1;
            // A lone "0", signed or not, is accepted at once.
            if (next > last) {
                return true;
            }
            // OR-ing with a space folds upper case to lower case, so X, P, E, F and D are matched
            // the same way as their lower-case forms.
            if ((str.charAt(next) | ' ') == 'x') {
                index += 2;
                int end = index;
                while (end <= last) {
                    char c = str.charAt(end);
                    // Subtracting and masking to 16 bits turns characters below the range into
                    // large values, so one unsigned comparison tests 0 to 9, and a second tests a
                    // to f after case folding.
                    if (((c - '0') & 0xffff) >= 10 && (((c | ' ') - 'a') & 0xffff) >= 6) {
                        break;
                    }
                    end++;
                }
                boolean hasIntegerPart = index != end;
                // Running out after the hex digits fails: for "0x1F", end reaches 4 while last is
                // 3.
                if (end > last) {
                    return false;
                }
                boolean hasFractionPart = false;
                if (str.charAt(end) == '.') {
                    end++;
                    int fractionEnd = end;
                    while (fractionEnd <= last) {
                        char c = str.charAt(fractionEnd);
                        if (((c - '0') & 0xffff) >= 10 && (((c | ' ') - 'a') & 0xffff) >= 6) {
                            break;
                        }
                        fractionEnd++;
                    }
                    hasFractionPart = end != fractionEnd;
                    end = fractionEnd;
                }
                // One side of the point needs at least one hex digit, so "0x.p1" fails.
                if (!hasIntegerPart && !hasFractionPart) {
                    return false;
                }
                index = end;
                // A hexadecimal literal must be followed by a binary exponent
                if (index > last) {
                    return false;
                }
                hex = true;
            }
        }
        if (!hex) {
            int end = index;
            while (end <= last && ((str.charAt(end) - '0') & 0xffff) < 10) {
                end++;
            }
            boolean hasIntegerPart = index != end;
            // A run of digits that reaches the end, like "42", is accepted here.
            if (end > last) {
                return true;
            }
            boolean hasFractionPart = false;
            if (str.charAt(end) == '.') {
                end++;
                index = end;
                while (index <= last && ((str.charAt(index) - '0') & 0xffff) < 10) {
                    index++;
                }
                hasFractionPart = end != index;
            } else {
                index = end;
            }
            if (!hasIntegerPart && !hasFractionPart) {
                // With no digits at all, the distance from index to last picks NaN or Infinity,
                // and indexOf must find that word starting exactly at index, so "-Infinity" passes
                // and "Nan" fails.
                String special = null;
                if (last == index + 2) {
                    special = "NaN";
                } else if (last == index + 7) {
                    special = "Infinity";
                }
                if (special == null || str.indexOf(special, index) != index) {
                    return false;
                }
                // Moving past last makes the next check accept the word with nothing after it.
                index = last + 1;
            }
            if (index > last) {
                return true;
            }
        }
        int next = index + 1;
        // index now sits on the first character after the mantissa; a hex number needs p here and
        // a decimal number may have e.
        int marker = str.charAt(index) | ' ';
        if (marker != (hex ? 'p' : 'e')) {
            // Only a final f/d suffix may follow a decimal number without exponent
            if (hex || marker != 'f' && marker != 'd' || next <= last) {
                return false;
            }
        } else {
            if (next > last) {
                return false;
            }
            // A sign after the marker must itself be followed by something, so "1e+" fails.
            if (str.charAt(next) == '+' || str.charAt(next) == '-') {
                next = index + 2;
                if (next > last) {
                    return false;
                }
            }
            int exponentStart = next;
            while (next <= last && ((str.charAt(next) - '0') & 0xffff) < 10) {
                next++;
            }
            if (next == exponentStart) {
                return false;
            }
            // After the exponent only one f or d may remain: "1e5d" passes, but "1e5dd" fails
            // because next stops at 3 while last is 4.
            if (next <= last) {
                if (next != last) {
                    return false;
                }
                int suffix = str.charAt(next) | ' ';
                if (suffix != 'f' && suffix != 'd') {
                    return false;
                }
            }
        }
        return true;
    }
}
