/*
 * Immutable video dimensions tagged with one of eight preset size types, or FREE_SIZE for any
 * other pair. The constructor classifies exact width and height pairs, fromIndex maps indexes 1 to
 * 8 to a preset, and fromSizeType recovers the numbers by parsing the constant's name. The routes
 * agree only while preset names follow the W<width>_H<height> pattern.
 */
package ad.model;

import ad.error.AudioErrorCode;
import com.five_corp.ad.internal.exception.AdException;

/**
 * 영상의 가로/세로 크기와 그에 해당하는 크기 타입
 */
public final class MovieSize {

    /**
     * Codes 1 to 8 are presets and 9 is FREE_SIZE; nothing here looks a type up by code, and
     * fromIndex repeats the mapping case by case.
     */
    public enum SizeType {
        W320_H180(1),
        W640_H360(2),
        W300_H250(3),
        W600_H500(4),
        W180_H320(5),
        W360_H640(6),
        W250_H300(7),
        W500_H600(8),
        FREE_SIZE(9),
        ;

        public final int code;

        SizeType(int code) {
            this.code = code;
        }
    }

    public final SizeType sizeType;
    public final int width;
    public final int height;

    public MovieSize(int width, int height) {
        this.width = width;
        this.height = height;

        // Matches are exact and orientation counts: 320x180 is W320_H180, 180x320 is W180_H320,
        // and 321x180 falls through to FREE_SIZE.
        if (width == 320 && height == 180) {
            this.sizeType = SizeType.W320_H180;
        } else if (width == 640 && height == 360) {
            this.sizeType = SizeType.W640_H360;
        } else if (width == 300 && height == 250) {
            this.sizeType = SizeType.W300_H250;
        } else if (width == 600 && height == 500) {
            this.sizeType = SizeType.W600_H500;
        } else if (width == 180 && height == 320) {
            this.sizeType = SizeType.W180_H320;
        } else if (width == 360 && height == 640) {
            this.sizeType = SizeType.W360_H640;
        } else if (width == 250 && height == 300) {
            this.sizeType = SizeType.W250_H300;
        } else if (width == 500 && height == 600) {
            this.sizeType = SizeType.W500_H600;
        } else {
            this.sizeType = SizeType.FREE_SIZE;
        }
    }

    /**
     * Index 9 is rejected with AdException like any unknown index, since FREE_SIZE carries no
     * fixed dimensions for fromSizeType to parse.
     */
    public static MovieSize fromIndex(int s2sIndex) throws AdException {
        SizeType sizeType;
        switch(s2sIndex) {
            case 1:
                sizeType = SizeType.W320_H180;
                break;
            case 2:
                sizeType = SizeType.W640_H360;
                break;
            case 3:
                sizeType = SizeType.W300_H250;
                break;
            case 4:
                sizeType = SizeType.W600_H500;
                break;
            case 5:
                sizeType = SizeType.W180_H320;
                break;
            case 6:
                sizeType = SizeType.W360_H640;
                break;
            case 7:
                sizeType = SizeType.W250_H300;
                break;
            case 8:
                sizeType = SizeType.W500_H600;
                break;
            default:
                throw new AdException(AudioErrorCode.ENUM_UNKNOWN_MOVIE_SIZE_TYPE, s2sIndex);
        }
        return fromSizeType(sizeType);
    }

    // 열거형 이름(W<가로>_H<세로>)에서 크기를 읽어낸다
    public static MovieSize fromSizeType(SizeType sizeType) {
        // FREE_SIZE is refused first because its name holds no numbers to parse.
        if (sizeType == SizeType.FREE_SIZE) {
            throw new IllegalArgumentException("Require non-FREE_SIZE");
        }
        try {
            // Example: W640_H360 splits into W640 and H360, and dropping the first letter of each
            // gives 640 and 360; any parse failure becomes IllegalArgumentException.
            int width = Integer.parseInt(sizeType.toString().split("_")[0].substring(1));
            int height = Integer.parseInt(sizeType.toString().split("_")[1].substring(1));
            return new MovieSize(width, height);
        } catch (Throwable t) {
            throw new IllegalArgumentException("Unexpected SizeType");
        }
    }

    /**
     * Squares count as landscape because the test is >=: 300x250 and 250x250 are landscape,
     * 250x300 is not.
     */
    public final boolean isLandscape() {
        return  width >= height;
    }
}
