/*
 * Encodes a string as a Data Matrix (ECC 200) symbol and renders it as a BitMatrix. encode checks
 * the arguments and reads the shape and size hints. It then runs the text through a set of mode
 * encoders that share one EncoderContext and hand control to each other through the context's
 * newEncoding field. The codewords are padded to the chosen symbol's data capacity and extended
 * with error correction. placeModules places them diagonally in a DefaultPlacement grid,
 * encodeLowLevel adds the region edge patterns, and the result is scaled and centred into the
 * requested size.
 */
package datamatrix;

import java.util.Map;

import barcode.BarcodeFormat;
import barcode.Dimension;
import barcode.EncodeHintType;
import barcode.Writer;

import common.BitMatrix;

import encoder.ASCIIEncoder;
import encoder.Base256Encoder;
import encoder.C40Encoder;
import encoder.DefaultPlacement;
import encoder.EdifactEncoder;
import encoder.Encoder;
import encoder.EncoderContext;
import encoder.ErrorCorrection;
import encoder.SymbolInfo;
import encoder.SymbolShapeHint;
import encoder.TextEncoder;
import encoder.X12Encoder;

import matrix.ByteMatrix;

/**
 * This object renders a Data Matrix code as a {@link BitMatrix}.
 */
public final class DataMatrixWriter implements Writer {

    /**
     * Returns a matrix at least as large as the symbol; width and height can only enlarge and
     * scale it. Null hints mean no forced shape and no size limits. Throws
     * IllegalArgumentException on empty contents, a format other than DATA_MATRIX or a negative
     * dimension.
     */
    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width,
                            int height,
                            Map<EncodeHintType,?> hints) {

        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        }

        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + "" + height);
        }

        // Try to get force shape & min / max size 
        SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
        Dimension minSize = null;
        Dimension maxSize = null;
        if (hints != null) {
            SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
                shape = requestedShape;
            }
            Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
            if (requestedMinSize != null) {
                minSize = requestedMinSize;
            }
            Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
            if (requestedMaxSize != null) {
                maxSize = requestedMaxSize;
            }
        }

        //1. step: Data encodation
        String encoded;

        // The array order fixes the mode numbers used below: 0 ASCII, 1 C40, 2 Text, 3 X12, 4
        // EDIFACT, 5 Base256.
        Encoder[] encoders = {new ASCIIEncoder(), new C40Encoder(), new TextEncoder(),
                              new X12Encoder(), new EdifactEncoder(), new Base256Encoder()};
        EncoderContext context = new EncoderContext(contents);
        context.shape = shape;
        context.minSize = minSize;
        context.maxSize = maxSize;
        if (contents.startsWith("") && contents.endsWith("")) {
            context.codewords.append((char) 236);
            context.skipAtEnd = 2;
            context.pos += 7;
        } else if (contents.startsWith("") && contents.endsWith("")) {
            context.codewords.append((char) 237);
            context.skipAtEnd = 2;
            context.pos += 7;
        }

        // Each encoder consumes input from the shared context. When it sets newEncoding to a mode
        // index, the loop switches to that encoder and resets the field to -1, so each switch
        // request is acted on once.
        int encodingMode = 0; // Default mode
        while (context.hasMoreCharacters()) {
            encoders[encodingMode].encode(context);
            if (context.newEncoding >= 0) {
                encodingMode = context.newEncoding;
                context.newEncoding = -1;
            }
        }

        // len is the codeword count the encoders reached; capacity is the data capacity of the
        // symbol the context selects for it.
        int len = context.getCodewordCount();
        context.updateSymbolInfo();
        int capacity = context.symbolInfo.dataCapacity;
        // An unlatch back to ASCII is added only when there is room for it and the last mode was
        // C40, Text or X12.
        if (len < capacity) {
            // not in ASCII, Base256 or EDIFACT mode
            if (encodingMode != 0 &&
                    encodingMode != 5 &&
                    encodingMode != 4) {
                context.codewords.append('þ'); // Unlatch (254)
            }
        }

        // Padding
        StringBuilder codewords = context.codewords;
        // The first pad codeword is 129 as it stands and every later one comes from
        // randomize253State; a symbol that is already full gets no padding.
        if (codewords.length() < capacity) {
            codewords.append('\u0081');
        }

        while (codewords.length() < capacity) {
            // length() + 1 is the 1-based position of the codeword about to be appended.
            codewords.append((char) randomize253State(codewords.length() + 1));
        }
        encoded = context.codewords.toString();

        // 2. step: ECC generation
        SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(),
                                                  shape,
                                                  minSize,
                                                  maxSize,
                                                  true);
        // The symbol used for error correction and placement is looked up again from the padded
        // length, with the same shape and size limits.
        String codewordsWithEcc = ErrorCorrection.encodeECC200(encoded, symbolInfo);

        // 3. step: Module placement in Matrix
        DefaultPlacement placement =
                new DefaultPlacement(codewordsWithEcc, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
        placeModules(placement);

        // 4. step: low-level encoding
        return encodeLowLevel(placement, symbolInfo, width, height);
    }

    /**
     * Padding Codeword Randomising 253-state algorithm
     */
    private static int randomize253State(int codewordPosition) {
        // Gives the pad value for a 1-based position, always within 1 to 254. For position 2: 149
        // * 2 = 298, 298 % 253 = 45, plus 1 gives 46, and 129 + 46 = 175 is returned. For position
        // 5: 745 % 253 = 239, plus 1 gives 240, and 129 + 240 = 369 exceeds 254, so 115 is
        // returned.
        int pseudoRandom = ((149 * codewordPosition) % 253) + 1;
        int tempVariable = 129 + pseudoRandom;
        return tempVariable <= 254 ? tempVariable : tempVariable - 254;
    }

    /**
     * 3. step: places the codewords diagonally into the matrix, corner cases first
     */
    private static void placeModules(DefaultPlacement placement) {
        // Walks the grid diagonally from row 4, column 0. Each codeword index pos goes to utah in
        // the regular case, or to one of four fixed corner layouts when the walk reaches the
        // matching start point. module and utah take row then column, while hasBit and setBit take
        // column then row.
        int pos = 0;
        int row = 4;
        int col = 0;

        do {
            // Each corner case spreads the eight bits of one codeword (the last argument runs 1 to
            // 8) over cells split across the far edges, then consumes pos. The second and third
            // cases never both apply, because numcols % 8 == 4 implies numcols % 4 == 0.
            if (row == placement.numrows && col == 0) {
                placement.module(placement.numrows - 1, 0, pos, 1);
                placement.module(placement.numrows - 1, 1, pos, 2);
                placement.module(placement.numrows - 1, 2, pos, 3);
                placement.module(0, placement.numcols - 2, pos, 4);
                placement.module(0, placement.numcols - 1, pos, 5);
                placement.module(1, placement.numcols - 1, pos, 6);
                placement.module(2, placement.numcols - 1, pos, 7);
                placement.module(3, placement.numcols - 1, pos, 8);
                pos++;
            }
            if (row == placement.numrows - 2 && col == 0 && placement.numcols % 4 != 0) {
                placement.module(placement.numrows - 3, 0, pos, 1);
                placement.module(placement.numrows - 2, 0, pos, 2);
                placement.module(placement.numrows - 1, 0, pos, 3);
                placement.module(0, placement.numcols - 4, pos, 4);
                placement.module(0, placement.numcols - 3, pos, 5);
                placement.module(0, placement.numcols - 2, pos, 6);
                placement.module(0, placement.numcols - 1, pos, 7);
                placement.module(1, placement.numcols - 1, pos, 8);
                pos++;
            }
            if (row == placement.numrows - 2 && col == 0 && placement.numcols % 8 == 4) {
                placement.module(placement.numrows - 3, 0, pos, 1);
                placement.module(placement.numrows - 2, 0, pos, 2);
                placement.module(placement.numrows - 1, 0, pos, 3);
                placement.module(0, placement.numcols - 2, pos, 4);
                placement.module(0, placement.numcols - 1, pos, 5);
                placement.module(1, placement.numcols - 1, pos, 6);
                placement.module(2, placement.numcols - 1, pos, 7);
                placement.module(3, placement.numcols - 1, pos, 8);
                pos++;
            }
            if (row == placement.numrows + 4 && col == 2 && placement.numcols % 8 == 0) {
                placement.module(placement.numrows - 1, 0, pos, 1);
                placement.module(placement.numrows - 1, placement.numcols - 1, pos, 2);
                placement.module(0, placement.numcols - 3, pos, 3);
                placement.module(0, placement.numcols - 2, pos, 4);
                placement.module(0, placement.numcols - 1, pos, 5);
                placement.module(1, placement.numcols - 3, pos, 6);
                placement.module(1, placement.numcols - 2, pos, 7);
                placement.module(1, placement.numcols - 1, pos, 8);
                pos++;
            }

            // Sweep upward diagonally
            do {
                // Cells outside the grid or already holding a bit are skipped without consuming
                // pos.
                if (row < placement.numrows && col >= 0 && !placement.hasBit(col, row)) {
                    placement.utah(row, col, pos);
                    pos++;
                }
                row -= 2;
                col += 2;
            } while (row >= 0 && col < placement.numcols);
            // From the first start point, the upward sweep visits (4,0), (2,2) and (0,4) and stops
            // at (-2,6); this step then moves to (-1,9), where the downward sweep begins.
            row++;
            col += 3;

            // Sweep downward diagonally
            do {
                if (row >= 0 && col < placement.numcols && !placement.hasBit(col, row)) {
                    placement.utah(row, col, pos);
                    pos++;
                }
                row += 2;
                col -= 2;
            } while (row < placement.numrows && col >= 0);
            // Moves to the next upward start point; the outer loop ends only once both the row and
            // the column have passed the grid.
            row += 3;
            col++;
        } while (row < placement.numrows || col < placement.numcols);

        // Fixed pattern if the lower right corner is untouched
        if (!placement.hasBit(placement.numcols - 1, placement.numrows - 1)) {
            placement.setBit(placement.numcols - 1, placement.numrows - 1, true);
            placement.setBit(placement.numcols - 2, placement.numrows - 2, true);
        }
    }

    /**
     * 4. step: low-level encoding
     */
    private static BitMatrix encodeLowLevel(DefaultPlacement placement,
                                            SymbolInfo symbolInfo,
                                            int width,
                                            int height) {
        // Surrounds each data region's bits with edge patterns: an alternating row above each
        // region row, a dark column before and an alternating column after each region, and a dark
        // row below. For a 10 x 10 symbol with one 8 x 8 region, each data row becomes 1 + 8 + 1 =
        // 10 modules, and the 8 data rows plus 2 edge rows give 10 rows.
        int symbolWidth = symbolInfo.getSymbolDataWidth();
        int symbolHeight = symbolInfo.getSymbolDataHeight();

        ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

        int matrixY = 0;

        for (int y = 0; y < symbolHeight; y++) {
            // Fill the top edge with alternate 0 / 1
            int matrixX;

            if ((y % symbolInfo.matrixHeight) == 0) {
                matrixX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(matrixX, matrixY, (x % 2) == 0);
                    matrixX++;
                }
                matrixY++;
            }
            matrixX = 0;
            for (int x = 0; x < symbolWidth; x++) {
                // Fill the left edge with full 1
                if ((x % symbolInfo.matrixWidth) == 0) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                // placement.bits is row-major with numcols entries per row; a value of 1 becomes a
                // dark module.
                matrix.set(matrixX, matrixY, placement.bits[y * placement.numcols + x] == 1);
                matrixX++;
                // Fill the right edge with alternate 0 / 1
                if ((x % symbolInfo.matrixWidth) == symbolInfo.matrixWidth - 1) {
                    // The alternation follows the data row index y, not matrixY, so the symbol's
                    // first data row gets a dark module here.
                    matrix.set(matrixX, matrixY, (y % 2) == 0);
                    matrixX++;
                }
            }
            matrixY++;
            // Fill the bottom edge with full 1
            if ((y % symbolInfo.matrixHeight) == symbolInfo.matrixHeight - 1) {
                matrixX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrixY++;
            }
        }

        // Convert to a BitMatrix of the requested width & height
        return convertByteMatrixToBitMatrix(matrix, width, height);
    }

    /**
     * Convert the {@link ByteMatrix} to a {@link BitMatrix} (every
     * pixel is either black or white).
     */
    private static BitMatrix convertByteMatrixToBitMatrix(ByteMatrix matrix,
                                                          int width,
                                                          int height) {
        int matrixWidth = matrix.width;
        int matrixHeight = matrix.height;
        int outputWidth = Math.max(width, matrixWidth);
        int outputHeight = Math.max(height, matrixHeight);

        // The scale is the largest whole factor that fits both sides, and the padding centres the
        // scaled symbol. A 10 x 10 symbol asked for at 45 x 30 gives multiple = min(4, 3) = 3,
        // leftPadding = (45 - 30) / 2 = 7 and topPadding = 0.
        int multiple = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
        int leftPadding = (outputWidth - (matrixWidth * multiple)) / 2;
        int topPadding = (outputHeight - (matrixHeight * multiple)) / 2;

        BitMatrix output;

        // remove padding if requested width and height are too small
        if (height < matrixHeight || width < matrixWidth) {
            leftPadding = 0;
            topPadding = 0;
            output = new BitMatrix(matrixWidth, matrixHeight);
        } else {
            output = new BitMatrix(width, height);
        }

        for (int i = 0; i < output.bits.length; i++) {
            output.bits[i] = 0;
        }

        for (int matrixY = 0, outputY = topPadding; matrixY < matrixHeight; matrixY++, outputY += multiple) {
            // Write the contents of this row of the ByteMatrix
            for (int matrixX = 0, outputX = leftPadding; matrixX < matrixWidth; matrixX++, outputX += multiple) {
                if (matrix.get(matrixX, matrixY) == 1) {
                    // Each dark module becomes a multiple x multiple block at its scaled offset;
                    // light modules stay cleared.
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }

        return output;
    }

}
