package unnamed;

import com.google.zxing.datamatrix.encoder.SymbolInfo;

/**
 * The state of a Data Matrix encoding: the message, the position reached in it, the codewords
 * written so far, the mode the next encoder should use (-1 for no change) and the smallest symbol
 * that holds the codewords.
 */
public class EncodingState {
    public final String message;
    public int pos;
    public final StringBuilder codewords;
    public int newEncoding = -1;
    public SymbolInfo symbolInfo;

    public EncodingState(String message) {
        this.message = message;
        this.codewords = new StringBuilder(message.length());
    }

    public String getMessage() {
        return message;
    }

    public char getCurrentChar() {
        return message.charAt(pos);
    }

    public boolean hasMoreCharacters() {
        return pos < message.length();
    }

    public void writeCodeword(char codeword) {
        codewords.append(codeword);
    }

    public int getCodewordCount() {
        return codewords.length();
    }

    public void signalEncoderChange(int encoding) {
        this.newEncoding = encoding;
    }

    /**
     * Picks the smallest symbol for len data codewords when the current one is too small (an
     * IllegalArgumentException when no symbol is big enough).
     */
    public void updateSymbolInfo(int len) {
        if (symbolInfo == null || len > symbolInfo.getDataCapacity()) {
            symbolInfo = SymbolInfo.lookup(len);
        }
    }

    public SymbolInfo getSymbolInfo() {
        return symbolInfo;
    }
}
