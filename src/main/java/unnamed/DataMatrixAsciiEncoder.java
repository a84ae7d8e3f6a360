package unnamed;

public final class DataMatrixAsciiEncoder implements ModeEncoder {
    @Override
    public int getEncodingMode() {
        return 5;
    }

    @Override
    public void encode(EncodingState encoderContext) {
        StringBuilder buffer = new StringBuilder();
        buffer.append('\u0000');
        while (encoderContext.hasMoreCharacters()) {
            buffer.append(encoderContext.getCurrentChar());
            encoderContext.pos++;
            int newMode = ModeLookahead.lookAheadTest(encoderContext.getMessage(), encoderContext.pos, this.getEncodingMode());
            if (newMode != this.getEncodingMode()) {
                encoderContext.signalEncoderChange(newMode);
                break;
            }
        }

        int bufferLength = buffer.length() - 1;
        int dataCount = encoderContext.getCodewordCount() + bufferLength + 1;
        encoderContext.updateSymbolInfo(dataCount);
        int remaining = encoderContext.getSymbolInfo().getDataCapacity() - dataCount;
        boolean restInAscii = remaining > 0;
        if (encoderContext.hasMoreCharacters() || restInAscii) {
            if (bufferLength <= 249) {
                buffer.setCharAt(0, (char)bufferLength);
            } else {
                if (bufferLength > 1555) {
                    throw new IllegalStateException("Message length not in valid ranges: " + bufferLength);
                }

                buffer.setCharAt(0, (char)(bufferLength / 250 + 249));
                buffer.insert(1, (char)(bufferLength % 250));
            }
        }

        int c = 0;

        for(int len = buffer.length(); c < len; ++c) {
            encoderContext.writeCodeword(encodeChar(buffer.charAt(c), encoderContext.getCodewordCount() + 1));
        }

    }

    public static char encodeChar(char c, int pad) {
        int v = c + (pad * 149) % 255 + 1;
        return (char) (v <= 255 ? v : v - 256);
    }
}
