package unnamed;

/**
 * One Data Matrix encodation mode (0 ASCII, 1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base 256): it
 * writes codewords for the message from the state's position on.
 */
public interface ModeEncoder {

    int getEncodingMode();

    void encode(EncodingState state);
}
