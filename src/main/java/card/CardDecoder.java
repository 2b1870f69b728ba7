/*
 * Turns a raw card dump into a CardInfo holding two integers taken from bytes 25 to 28. Marker
 * bytes at offsets 5 and 6 decide whether anything is decoded at all. When the digest of the whole
 * buffer equals the stored constant, the four bytes are descrambled and repacked as a 6-bit and a
 * 21-bit value; otherwise each pair is read as a plain big-endian 16-bit number.
 */
package card;

public class CardDecoder {


    private static final String  SIGNATURE = "7B1C1C64077E4D239F497E644A13B5A9";

    // Compares the digest of the raw data with the known value
    public static boolean checkSignature(byte[] buffer) {
        return SIGNATURE.equals(DigestUtil.digest(buffer));
    }

    public static CardInfo decodeCard(byte[] rawDatas) {

        byte[] intLimitAt = new byte[2];
        byte[] intCardNumbers = new byte[2];
        int values[] = new int[2];


        // Needs at least 7 bytes here and 29 once decoding goes on; a marker mismatch returns
        // CardInfo(0, 0) without touching the later bytes.
        boolean initialized = rawDatas[5] == 0x4c && rawDatas[6] == 0x00;
        if (!initialized) {
            return new CardInfo(0, 0);
        }


        if (checkSignature(rawDatas)) {
            byte[] encryptedLimitAt = new byte[2];
            byte[] encryptedCardNumbers = new byte[2];

            for (int i = 0; i < 2; i++) {
                encryptedLimitAt[i] = rawDatas[25 + i];
                encryptedCardNumbers[i] = rawDatas[27 + i];
            }
            byte[] maskLimitAt = new byte[2];
            byte[] maskCardNumbers = new byte[2];

            // Undo the scrambling with a mask derived from the first limit byte
            byte[] xorByte = new byte[1];
            // Copies the high nibble into both halves, so 0x3A gives 0x33.
            xorByte[0] = (byte) (encryptedLimitAt[0] >> 4 & 15 | encryptedLimitAt[0] & 240);
            // Subtracts nibbles modulo 16, so with 0x3A and 0x33 the result is (10 - 3) & 15 = 7.
            maskLimitAt[0] = (byte) ((encryptedLimitAt[0] & 15) - (xorByte[0] & 15) & 15);
            maskLimitAt[1] = (byte) (encryptedLimitAt[1] ^ xorByte[0]);
            maskCardNumbers[0] = (byte) (encryptedCardNumbers[0] - 165 ^ xorByte[0]);
            maskCardNumbers[1] = (byte) (encryptedCardNumbers[1] - 90 ^ xorByte[0]);

            intLimitAt[0] = (byte) (maskLimitAt[0] & 15 | xorByte[0] & 240);
            intLimitAt[1] = (byte) (maskLimitAt[1] << 4 & 240 | maskLimitAt[1] >> 4 & 15);
            intCardNumbers[0] = maskCardNumbers[1];
            intCardNumbers[1] = maskCardNumbers[0];


            // values[0] joins the low 3 bits of the first byte with the top 3 of the second, so it
            // stays within 0..63; values[1] puts the other 5 bits above the two swapped card
            // bytes, so it stays within 0..2097151.
            values[0] = (intLimitAt[0] & 7) << 3 | (intLimitAt[1] & 0xe0) >> 5;
            values[1] = (intLimitAt[1] & 0x1f) << 16 | (intCardNumbers[0] & 0xff) << 8 | intCardNumbers[1] & 0xff;

        } else {
            for (int i = 0; i < 2; i++) {
                intLimitAt[i] = rawDatas[25 + i];
                intCardNumbers[i] = rawDatas[27 + i];
            }
            // The & 0xff stops sign extension for bytes above 0x7F, so bytes 0x01 and 0x2C give
            // 300.
            values[0] = (intLimitAt[0] & 0xff) << 8 | intLimitAt[1] & 0xff;
            values[1] = (intCardNumbers[0] & 0xff) << 8 | intCardNumbers[1] & 0xff;
        }

        return new CardInfo(values[0], values[1]);
    }


}
