/*
 * Rebuilds a fixed 1156-byte array one index at a time, from index 0 up to index 1155. For most
 * indices a loop writes candidate values from a small range and stops at the first value for which
 * the first four bytes of the SHA-1 digest of the whole array, read as an int, equal a stored
 * constant. A few indices get a fixed value written directly instead. The digest covers the entire
 * buffer: the bytes already chosen and the tail that is still zero. So each search depends on
 * every earlier result, and the steps must keep this order. sha1_32 computes every comparison
 * value, and A returns the completed array.
 */
package com.aliyun.demo.recorder.faceunity;

import java.security.MessageDigest;

/**
 * Declares no fields, and both methods are static. Nothing carries over between calls to A, and
 * two calls share no data.
 */
public class authpack {
    /**
     * Runs the searches in ascending index order on a local buffer and returns that buffer, so
     * each call allocates and fills a new array. The result depends only on the ranges, the
     * constants and fixed bytes below, and sha1_32. If a range contains no matching value, its
     * index keeps the range's last candidate, and every later search hashes against that value.
     */
    public static byte[] A() {
        // Java zero-fills a new byte array. When the search for index i runs, indices i+1 through
        // 1155 still hold 0 and are hashed as zeros. A length of 1156 gives indices 0 to 1155, and
        // the final search below writes index 1155.
        byte[] package_data = new byte[1156];
        // Index 0 tries the 17 values -109 through -93; the upper bound of -92 is exclusive. If no
        // value produces the target prefix, the loop finishes with -93 stored. The search for
        // index 1 then hashes that value.
        for (int i0 = -109; i0 < -92; i0++) {
            package_data[0] = (byte) i0;
            // Breaking immediately leaves the matching candidate in the array. Without the break,
            // later iterations would overwrite it, and the index would always end on the last
            // candidate of its range.
            if (authpack.sha1_32(package_data) == -1919605557) break;
        }

        // Index 1 tries 33 through 45, which is 13 candidates. Every value fits in a signed byte,
        // so the (byte) cast keeps each one unchanged. If none matches, 45 stays.
        for (int i1 = 33; i1 < 46; i1++) {
            package_data[1] = (byte) i1;
            if (authpack.sha1_32(package_data) == -1286888952) break;
        }

        // The range 123 to 127 has five candidates. The exclusive bound of 128 stops at the
        // largest signed byte. A candidate of 128 would wrap to -128 under the cast, which this
        // bound avoids.
        for (int i2 = 123; i2 < 128; i2++) {
            package_data[2] = (byte) i2;
            if (authpack.sha1_32(package_data) == -879449719) break;
        }

        // Index 3 tries 102 through 116, which is 15 values. The hash covers indices 0 to 2 as
        // chosen above, the current candidate, and 1152 trailing zeros.
        for (int i3 = 102; i3 < 117; i3++) {
            package_data[3] = (byte) i3;
            if (authpack.sha1_32(package_data) == 1946751096) break;
        }

        // This range is one of the wider ones: 22 to 49, 28 candidates. Each candidate costs one
        // full SHA-1 pass over all 1156 bytes, so this index can take up to 28 digests.
        for (int i4 = 22; i4 < 50; i4++) {
            package_data[4] = (byte) i4;
            if (authpack.sha1_32(package_data) == 111152043) break;
        }

        // Index 5 tries 73 through 93, which is 21 values. Changing any earlier value or range
        // changes the hashed input here, so this comparison no longer finds the same value.
        for (int i5 = 73; i5 < 94; i5++) {
            package_data[5] = (byte) i5;
            if (authpack.sha1_32(package_data) == -301619177) break;
        }

        // Index 6 tries 9 through 24, which is 16 values. If none matches, 24 is left in place.
        for (int i6 = 9; i6 < 25; i6++) {
            package_data[6] = (byte) i6;
            if (authpack.sha1_32(package_data) == 1969263957) break;
        }

        // Negative candidates are stored as signed bytes. For example, -34 is the bit pattern
        // 0xDE, 222 when read as unsigned. SHA-1 hashes that bit pattern. The range -34 to -18
        // gives 17 candidates.
        for (int i7 = -34; i7 < -17; i7++) {
            package_data[7] = (byte) i7;
            if (authpack.sha1_32(package_data) == 1820689795) break;
        }

        // Index 8 tries 34 through 53, which is 20 values. The stored value is the first one in
        // ascending order that matches, not necessarily the only one.
        for (int i8 = 34; i8 < 54; i8++) {
            package_data[8] = (byte) i8;
            if (authpack.sha1_32(package_data) == 84162428) break;
        }

        // This range starts at the signed byte minimum, -128, and covers the nine values -128 to
        // -120. The cast is exact for all of them.
        for (int i9 = -128; i9 < -119; i9++) {
            package_data[9] = (byte) i9;
            if (authpack.sha1_32(package_data) == 884098104) break;
        }

        // Index 10 tries 17 through 42, which is 26 candidates. If none matches, it ends on 42.
        for (int i10 = 17; i10 < 43; i10++) {
            package_data[10] = (byte) i10;
            if (authpack.sha1_32(package_data) == -553040360) break;
        }

        // Index 11 tries 52 through 71, which is 20 values. Breaking on a match keeps later
        // iterations from overwriting it.
        for (int i11 = 52; i11 < 72; i11++) {
            package_data[11] = (byte) i11;
            if (authpack.sha1_32(package_data) == -1371824624) break;
        }

        // Only four candidates: -61, -60, -59 and -58. If none matches, -58 remains, and index 13
        // is searched against it.
        for (int i12 = -61; i12 < -57; i12++) {
            package_data[12] = (byte) i12;
            if (authpack.sha1_32(package_data) == -263563282) break;
        }

        // Index 13 tries -76 through -59, which is 18 values. Index 12 already holds its result,
        // so this hash differs from the one computed for index 12 even at the same candidate.
        for (int i13 = -76; i13 < -58; i13++) {
            package_data[13] = (byte) i13;
            if (authpack.sha1_32(package_data) == 1978892284) break;
        }

        // Index 14 tries the seven values -13 to -7. The exclusive bound -6 keeps it from reaching
        // 0.
        for (int i14 = -13; i14 < -6; i14++) {
            package_data[14] = (byte) i14;
            if (authpack.sha1_32(package_data) == 51458963) break;
        }

        // Index 15 tries -43 through -22, which is 22 candidates. If none matches, -22 is kept.
        for (int i15 = -43; i15 < -21; i15++) {
            package_data[15] = (byte) i15;
            if (authpack.sha1_32(package_data) == -2075516472) break;
        }

        // Index 16 tries -91 through -78, which is 14 values.
        for (int i16 = -91; i16 < -77; i16++) {
            package_data[16] = (byte) i16;
            if (authpack.sha1_32(package_data) == 358515655) break;
        }

        // Index 17 tries 70 through 82, which is 13 values. Up to this point every stored byte
        // comes from a search, with no fixed writes.
        for (int i17 = 70; i17 < 83; i17++) {
            package_data[17] = (byte) i17;
            if (authpack.sha1_32(package_data) == -942201173) break;
        }

        // Index 18 tries 24 through 42, which is 19 candidates.
        for (int i18 = 24; i18 < 43; i18++) {
            package_data[18] = (byte) i18;
            if (authpack.sha1_32(package_data) == 1053570102) break;
        }

        // The range -3 through 25 includes 0, which index 19 already held. At 0 the buffer is
        // identical to the one loop 18 finished with. If that loop stopped on its match, the
        // prefix at 0 is 1053570102, which differs from this target, so 0 cannot be where this
        // loop stops.
        for (int i19 = -3; i19 < 26; i19++) {
            package_data[19] = (byte) i19;
            if (authpack.sha1_32(package_data) == -1175715090) break;
        }

        // Index 20 tries -35 through -14, which is 22 values. If none matches, -14 is stored.
        for (int i20 = -35; i20 < -13; i20++) {
            package_data[20] = (byte) i20;
            if (authpack.sha1_32(package_data) == -300531958) break;
        }

        // Index 21 tries -82 through -62, which is 21 candidates.
        for (int i21 = -82; i21 < -61; i21++) {
            package_data[21] = (byte) i21;
            if (authpack.sha1_32(package_data) == -1263720195) break;
        }

        // Index 22 tries 80 through 98, which is 19 values.
        for (int i22 = 80; i22 < 99; i22++) {
            package_data[22] = (byte) i22;
            if (authpack.sha1_32(package_data) == -1487127489) break;
        }

        // A short range of five: 68, 69, 70, 71 and 72.
        for (int i23 = 68; i23 < 73; i23++) {
            package_data[23] = (byte) i23;
            if (authpack.sha1_32(package_data) == 1687932725) break;
        }

        // Index 24 tries 41 through 56, which is 16 candidates. If none matches, 56 is stored.
        for (int i24 = 41; i24 < 57; i24++) {
            package_data[24] = (byte) i24;
            if (authpack.sha1_32(package_data) == 904910822) break;
        }

        // Index 25 tries the ten values 83 to 92.
        for (int i25 = 83; i25 < 93; i25++) {
            package_data[25] = (byte) i25;
            if (authpack.sha1_32(package_data) == 1925756883) break;
        }

        // Index 26 tries -96 through -90, which is seven values.
        for (int i26 = -96; i26 < -89; i26++) {
            package_data[26] = (byte) i26;
            if (authpack.sha1_32(package_data) == 1288794684) break;
        }

        // Index 27 tries -118 through -105, which is 14 candidates.
        for (int i27 = -118; i27 < -104; i27++) {
            package_data[27] = (byte) i27;
            if (authpack.sha1_32(package_data) == 136409976) break;
        }

        // Index 28 tries 24 through 32, which is nine values.
        for (int i28 = 24; i28 < 33; i28++) {
            package_data[28] = (byte) i28;
            if (authpack.sha1_32(package_data) == -1505270974) break;
        }

        // Only three candidates: 93, 94 and 95. If none matches, 95 is left in place.
        for (int i29 = 93; i29 < 96; i29++) {
            package_data[29] = (byte) i29;
            if (authpack.sha1_32(package_data) == -2109215926) break;
        }

        // Index 30 tries -50 through -39, which is 12 values.
        for (int i30 = -50; i30 < -38; i30++) {
            package_data[30] = (byte) i30;
            if (authpack.sha1_32(package_data) == -1713451473) break;
        }

        // Index 31 tries 79 through 92, which is 14 candidates.
        for (int i31 = 79; i31 < 93; i31++) {
            package_data[31] = (byte) i31;
            if (authpack.sha1_32(package_data) == 1485944640) break;
        }

        // Index 32 tries -112 through -97, which is 16 values.
        for (int i32 = -112; i32 < -96; i32++) {
            package_data[32] = (byte) i32;
            if (authpack.sha1_32(package_data) == -66775672) break;
        }

        // Index 33 tries -18 through -5. The exclusive bound -4 keeps 0 out of this range, which
        // has 14 candidates.
        for (int i33 = -18; i33 < -4; i33++) {
            package_data[33] = (byte) i33;
            if (authpack.sha1_32(package_data) == -732377283) break;
        }

        for (int i34 = -44; i34 < -34; i34++) {
            package_data[34] = (byte) i34;
            if (authpack.sha1_32(package_data) == -704777959) break;
        }

        // Index 35 tries -89 through -77, which is 13 values.
        for (int i35 = -89; i35 < -76; i35++) {
            package_data[35] = (byte) i35;
            if (authpack.sha1_32(package_data) == -1928082312) break;
        }

        for (int i36 = -62; i36 < -55; i36++) {
            package_data[36] = (byte) i36;
            if (authpack.sha1_32(package_data) == -1782901258) break;
        }

        // This range ends at 127, the largest signed byte: 108 to 127, 20 candidates.
        for (int i37 = 108; i37 < 128; i37++) {
            package_data[37] = (byte) i37;
            if (authpack.sha1_32(package_data) == -297312170) break;
        }

        for (int i38 = -105; i38 < -92; i38++) {
            package_data[38] = (byte) i38;
            if (authpack.sha1_32(package_data) == 187432058) break;
        }

        // Index 39 tries -28 through -13, which is 16 values.
        for (int i39 = -28; i39 < -12; i39++) {
            package_data[39] = (byte) i39;
            if (authpack.sha1_32(package_data) == -560523519) break;
        }

        for (int i40 = 80; i40 < 99; i40++) {
            package_data[40] = (byte) i40;
            if (authpack.sha1_32(package_data) == -1789336988) break;
        }

        // Index 41 tries -59 through -45, which is 15 candidates.
        for (int i41 = -59; i41 < -44; i41++) {
            package_data[41] = (byte) i41;
            if (authpack.sha1_32(package_data) == -1147768784) break;
        }

        // A four-value range: 15, 16, 17 and 18.
        for (int i42 = 15; i42 < 19; i42++) {
            package_data[42] = (byte) i42;
            if (authpack.sha1_32(package_data) == 1799117802) break;
        }

        // Index 43 tries 119 through 123, which is five values.
        for (int i43 = 119; i43 < 124; i43++) {
            package_data[43] = (byte) i43;
            if (authpack.sha1_32(package_data) == 692481432) break;
        }

        for (int i44 = 52; i44 < 69; i44++) {
            package_data[44] = (byte) i44;
            if (authpack.sha1_32(package_data) == -999108884) break;
        }

        // Index 45 tries -54 through -31, which is 24 candidates. If none matches, -31 is kept.
        for (int i45 = -54; i45 < -30; i45++) {
            package_data[45] = (byte) i45;
            if (authpack.sha1_32(package_data) == -1855405942) break;
        }

        for (int i46 = 66; i46 < 84; i46++) {
            package_data[46] = (byte) i46;
            if (authpack.sha1_32(package_data) == 2122317403) break;
        }

        // Index 47 tries -118 through -113, which is six values.
        for (int i47 = -118; i47 < -112; i47++) {
            package_data[47] = (byte) i47;
            if (authpack.sha1_32(package_data) == -648154676) break;
        }

        for (int i48 = -89; i48 < -72; i48++) {
            package_data[48] = (byte) i48;
            if (authpack.sha1_32(package_data) == -418337561) break;
        }

        // Index 49 tries 117 through 127, which is 11 candidates ending at the byte maximum.
        for (int i49 = 117; i49 < 128; i49++) {
            package_data[49] = (byte) i49;
            if (authpack.sha1_32(package_data) == -1828492524) break;
        }

        // Three candidates: 56, 57 and 58.
        for (int i50 = 56; i50 < 59; i50++) {
            package_data[50] = (byte) i50;
            if (authpack.sha1_32(package_data) == -1713923981) break;
        }

        // Index 51 tries -128 through -109, which is 20 values starting at the byte minimum.
        for (int i51 = -128; i51 < -108; i51++) {
            package_data[51] = (byte) i51;
            if (authpack.sha1_32(package_data) == -352536742) break;
        }

        // Index 52 tries -125 through -102, which is 24 candidates.
        for (int i52 = -125; i52 < -101; i52++) {
            package_data[52] = (byte) i52;
            if (authpack.sha1_32(package_data) == -2063237866) break;
        }

        for (int i53 = 14; i53 < 31; i53++) {
            package_data[53] = (byte) i53;
            if (authpack.sha1_32(package_data) == -1318101468) break;
        }

        // Index 54 tries 72 through 89, which is 18 values.
        for (int i54 = 72; i54 < 90; i54++) {
            package_data[54] = (byte) i54;
            if (authpack.sha1_32(package_data) == 1701683112) break;
        }

        for (int i55 = 29; i55 < 44; i55++) {
            package_data[55] = (byte) i55;
            if (authpack.sha1_32(package_data) == -171717574) break;
        }

        for (int i56 = 10; i56 < 29; i56++) {
            package_data[56] = (byte) i56;
            if (authpack.sha1_32(package_data) == -1824897775) break;
        }

        // One of the wider ranges: 52 through 79, 28 candidates.
        for (int i57 = 52; i57 < 80; i57++) {
            package_data[57] = (byte) i57;
            if (authpack.sha1_32(package_data) == -1977181853) break;
        }

        for (int i58 = -128; i58 < -114; i58++) {
            package_data[58] = (byte) i58;
            if (authpack.sha1_32(package_data) == -40740079) break;
        }

        for (int i59 = -74; i59 < -67; i59++) {
            package_data[59] = (byte) i59;
            if (authpack.sha1_32(package_data) == 654772312) break;
        }

        // Index 60 tries -84 through -57, which is 28 candidates.
        for (int i60 = -84; i60 < -56; i60++) {
            package_data[60] = (byte) i60;
            if (authpack.sha1_32(package_data) == 1279093203) break;
        }

        for (int i61 = -65; i61 < -47; i61++) {
            package_data[61] = (byte) i61;
            if (authpack.sha1_32(package_data) == -1958355416) break;
        }

        // Index 62 tries 89 through 112, which is 24 values.
        for (int i62 = 89; i62 < 113; i62++) {
            package_data[62] = (byte) i62;
            if (authpack.sha1_32(package_data) == 2010006982) break;
        }

        for (int i63 = 67; i63 < 74; i63++) {
            package_data[63] = (byte) i63;
            if (authpack.sha1_32(package_data) == -557829785) break;
        }

        for (int i64 = -89; i64 < -74; i64++) {
            package_data[64] = (byte) i64;
            if (authpack.sha1_32(package_data) == 902288582) break;
        }

        // Index 65 tries -82 through -56, which is 27 candidates.
        for (int i65 = -82; i65 < -55; i65++) {
            package_data[65] = (byte) i65;
            if (authpack.sha1_32(package_data) == 1882644454) break;
        }

        for (int i66 = 42; i66 < 60; i66++) {
            package_data[66] = (byte) i66;
            if (authpack.sha1_32(package_data) == 582431958) break;
        }

        // Index 67 has four candidates, 35 to 38. It is the last search before the first fixed
        // write.
        for (int i67 = 35; i67 < 39; i67++) {
            package_data[67] = (byte) i67;
            if (authpack.sha1_32(package_data) == -1518318423) break;
        }

        // Index 68 is not searched. The (byte) cast narrows 0xd2, 210, to -46, and that is the
        // stored value. The search for index 69 includes it in every digest.
        package_data[68] = (byte) 0xd2;
        authpack.sha1_32(package_data);

        // The first search after a fixed byte: 76 through 87, 12 candidates. The value at index 68
        // is now part of the hashed input.
        for (int i69 = 76; i69 < 88; i69++) {
            package_data[69] = (byte) i69;
            if (authpack.sha1_32(package_data) == 1497517794) break;
        }

        // Index 70 tries -48 through -36, which is 13 values.
        for (int i70 = -48; i70 < -35; i70++) {
            package_data[70] = (byte) i70;
            if (authpack.sha1_32(package_data) == 1038328969) break;
        }

        // Index 71 tries -128 through -110, which is 19 candidates.
        for (int i71 = -128; i71 < -109; i71++) {
            package_data[71] = (byte) i71;
            if (authpack.sha1_32(package_data) == 367548512) break;
        }

        // Index 72 tries -89 through -77, which is 13 values.
        for (int i72 = -89; i72 < -76; i72++) {
            package_data[72] = (byte) i72;
            if (authpack.sha1_32(package_data) == -1021486499) break;
        }

        // This target is the same as the one for index 72, and the range -15 to 1 includes 0.
        // Index 73 held 0 before this loop. Writing 0 therefore recreates the buffer loop 72 left
        // behind. If that loop stopped on its match, this loop stops at 0 at the latest.
        for (int i73 = -15; i73 < 2; i73++) {
            package_data[73] = (byte) i73;
            if (authpack.sha1_32(package_data) == -1021486499) break;
        }

        // Index 74 tries 78 through 91, which is 14 candidates.
        for (int i74 = 78; i74 < 92; i74++) {
            package_data[74] = (byte) i74;
            if (authpack.sha1_32(package_data) == -784107954) break;
        }

        // The range -4 to 6 includes 0. At 0 the buffer matches the one loop 74 ended with. If
        // that loop matched, the prefix there is -784107954, not this target, so 0 cannot be the
        // stopping value in that case.
        for (int i75 = -4; i75 < 7; i75++) {
            package_data[75] = (byte) i75;
            if (authpack.sha1_32(package_data) == -1276449464) break;
        }

        for (int i76 = -78; i76 < -63; i76++) {
            package_data[76] = (byte) i76;
            if (authpack.sha1_32(package_data) == -538892836) break;
        }

        // Index 77 tries -70 through -62, which is nine values.
        for (int i77 = -70; i77 < -61; i77++) {
            package_data[77] = (byte) i77;
            if (authpack.sha1_32(package_data) == 578485938) break;
        }

        // Index 78 tries five values, -95 to -91.
        for (int i78 = -95; i78 < -90; i78++) {
            package_data[78] = (byte) i78;
            if (authpack.sha1_32(package_data) == -1792505383) break;
        }

        // This loop shares index 78's target, and its range -4 to 14 contains 0. Writing 0
        // restores the buffer loop 78 produced. If that loop stopped on its match, this loop stops
        // no later than at 0.
        for (int i79 = -4; i79 < 15; i79++) {
            package_data[79] = (byte) i79;
            if (authpack.sha1_32(package_data) == -1792505383) break;
        }

        // Index 80 tries -86 through -80, which is seven candidates.
        for (int i80 = -86; i80 < -79; i80++) {
            package_data[80] = (byte) i80;
            if (authpack.sha1_32(package_data) == 1351734403) break;
        }

        // Index 81 tries 26 through 31, which is six values.
        for (int i81 = 26; i81 < 32; i81++) {
            package_data[81] = (byte) i81;
            if (authpack.sha1_32(package_data) == 1666697128) break;
        }

        for (int i82 = -99; i82 < -87; i82++) {
            package_data[82] = (byte) i82;
            if (authpack.sha1_32(package_data) == 1553306777) break;
        }

        // Index 83 tries 46 through 54, which is nine candidates.
        for (int i83 = 46; i83 < 55; i83++) {
            package_data[83] = (byte) i83;
            if (authpack.sha1_32(package_data) == 1784866811) break;
        }

        // Index 84 tries -128 through -122, which is seven values.
        for (int i84 = -128; i84 < -121; i84++) {
            package_data[84] = (byte) i84;
            if (authpack.sha1_32(package_data) == -1438165707) break;
        }

        for (int i85 = -107; i85 < -101; i85++) {
            package_data[85] = (byte) i85;
            if (authpack.sha1_32(package_data) == -598304508) break;
        }

        // Index 86 tries 60 through 69, which is ten candidates.
        for (int i86 = 60; i86 < 70; i86++) {
            package_data[86] = (byte) i86;
            if (authpack.sha1_32(package_data) == 717186224) break;
        }

        for (int i87 = 16; i87 < 24; i87++) {
            package_data[87] = (byte) i87;
            if (authpack.sha1_32(package_data) == -606845704) break;
        }

        // Three candidates: -36, -35 and -34.
        for (int i88 = -36; i88 < -33; i88++) {
            package_data[88] = (byte) i88;
            if (authpack.sha1_32(package_data) == 895044112) break;
        }

        // The range -12 to 4 includes 0. At 0 the digest is that of the buffer loop 88 ended with.
        // If that loop matched, its prefix of 895044112 differs from this target, so 0 cannot be
        // the match here in that case.
        for (int i89 = -12; i89 < 5; i89++) {
            package_data[89] = (byte) i89;
            if (authpack.sha1_32(package_data) == -1313064262) break;
        }

        for (int i90 = -25; i90 < -13; i90++) {
            package_data[90] = (byte) i90;
            if (authpack.sha1_32(package_data) == 550104242) break;
        }

        // Index 91 tries 34 through 56, which is 23 candidates.
        for (int i91 = 34; i91 < 57; i91++) {
            package_data[91] = (byte) i91;
            if (authpack.sha1_32(package_data) == 123531963) break;
        }

        for (int i92 = -16; i92 < 5; i92++) {
            package_data[92] = (byte) i92;
            if (authpack.sha1_32(package_data) == 1587542223) break;
        }

        // Index 93 tries 86 through 98, which is 13 values.
        for (int i93 = 86; i93 < 99; i93++) {
            package_data[93] = (byte) i93;
            if (authpack.sha1_32(package_data) == 825536072) break;
        }

        for (int i94 = 20; i94 < 37; i94++) {
            package_data[94] = (byte) i94;
            if (authpack.sha1_32(package_data) == -488809422) break;
        }

        for (int i95 = 40; i95 < 56; i95++) {
            package_data[95] = (byte) i95;
            if (authpack.sha1_32(package_data) == -1603583524) break;
        }

        // Index 96 tries 97 through 114, which is 18 candidates.
        for (int i96 = 97; i96 < 115; i96++) {
            package_data[96] = (byte) i96;
            if (authpack.sha1_32(package_data) == -1628709959) break;
        }

        for (int i97 = -55; i97 < -34; i97++) {
            package_data[97] = (byte) i97;
            if (authpack.sha1_32(package_data) == -1921083030) break;
        }

        // Index 98 tries 109 through 115, which is seven values.
        for (int i98 = 109; i98 < 116; i98++) {
            package_data[98] = (byte) i98;
            if (authpack.sha1_32(package_data) == -1223650512) break;
        }

        for (int i99 = -125; i99 < -116; i99++) {
            package_data[99] = (byte) i99;
            if (authpack.sha1_32(package_data) == -406341150) break;
        }

        // Index 100 tries 69 through 80, which is 12 candidates.
        for (int i100 = 69; i100 < 81; i100++) {
            package_data[100] = (byte) i100;
            if (authpack.sha1_32(package_data) == -2091814620) break;
        }

        for (int i101 = 48; i101 < 62; i101++) {
            package_data[101] = (byte) i101;
            if (authpack.sha1_32(package_data) == -892432420) break;
        }

        for (int i102 = -5; i102 < 18; i102++) {
            package_data[102] = (byte) i102;
            if (authpack.sha1_32(package_data) == 2054701281) break;
        }

        // Index 103 tries 76 through 94, which is 19 values.
        for (int i103 = 76; i103 < 95; i103++) {
            package_data[103] = (byte) i103;
            if (authpack.sha1_32(package_data) == 97217867) break;
        }

        for (int i104 = -117; i104 < -101; i104++) {
            package_data[104] = (byte) i104;
            if (authpack.sha1_32(package_data) == 631298748) break;
        }

        for (int i105 = 49; i105 < 71; i105++) {
            package_data[105] = (byte) i105;
            if (authpack.sha1_32(package_data) == 891370568) break;
        }

        // Index 106 tries -74 through -57, which is 18 candidates.
        for (int i106 = -74; i106 < -56; i106++) {
            package_data[106] = (byte) i106;
            if (authpack.sha1_32(package_data) == -1295363711) break;
        }

        for (int i107 = -24; i107 < -9; i107++) {
            package_data[107] = (byte) i107;
            if (authpack.sha1_32(package_data) == 2112881161) break;
        }

        for (int i108 = 7; i108 < 14; i108++) {
            package_data[108] = (byte) i108;
            if (authpack.sha1_32(package_data) == 1508650239) break;
        }

        for (int i109 = -107; i109 < -91; i109++) {
            package_data[109] = (byte) i109;
            if (authpack.sha1_32(package_data) == 1248983730) break;
        }

        // Index 110 tries 94 through 109, which is 16 values.
        for (int i110 = 94; i110 < 110; i110++) {
            package_data[110] = (byte) i110;
            if (authpack.sha1_32(package_data) == -1461136390) break;
        }

        for (int i111 = -124; i111 < -108; i111++) {
            package_data[111] = (byte) i111;
            if (authpack.sha1_32(package_data) == 1502243302) break;
        }

        for (int i112 = 35; i112 < 45; i112++) {
            package_data[112] = (byte) i112;
            if (authpack.sha1_32(package_data) == 1327017134) break;
        }

        for (int i113 = 3; i113 < 22; i113++) {
            package_data[113] = (byte) i113;
            if (authpack.sha1_32(package_data) == -939436935) break;
        }

        // Index 114 tries 12 through 34, which is 23 candidates.
        for (int i114 = 12; i114 < 35; i114++) {
            package_data[114] = (byte) i114;
            if (authpack.sha1_32(package_data) == -1845655107) break;
        }

        for (int i115 = -46; i115 < -27; i115++) {
            package_data[115] = (byte) i115;
            if (authpack.sha1_32(package_data) == -1985519012) break;
        }

        for (int i116 = 52; i116 < 77; i116++) {
            package_data[116] = (byte) i116;
            if (authpack.sha1_32(package_data) == -117319986) break;
        }

        for (int i117 = 28; i117 < 43; i117++) {
            package_data[117] = (byte) i117;
            if (authpack.sha1_32(package_data) == -628096095) break;
        }

        // Index 118 tries 68 through 95, which is 28 values.
        for (int i118 = 68; i118 < 96; i118++) {
            package_data[118] = (byte) i118;
            if (authpack.sha1_32(package_data) == -1236133296) break;
        }

        // Only two candidates, -60 and -59. If neither matches, -59 remains.
        for (int i119 = -60; i119 < -58; i119++) {
            package_data[119] = (byte) i119;
            if (authpack.sha1_32(package_data) == 1679134012) break;
        }

        // Index 120 tries -127 through -105, which is 23 candidates.
        for (int i120 = -127; i120 < -104; i120++) {
            package_data[120] = (byte) i120;
            if (authpack.sha1_32(package_data) == 430502458) break;
        }

        for (int i121 = -52; i121 < -33; i121++) {
            package_data[121] = (byte) i121;
            if (authpack.sha1_32(package_data) == 1403615366) break;
        }

        for (int i122 = -66; i122 < -58; i122++) {
            package_data[122] = (byte) i122;
            if (authpack.sha1_32(package_data) == -1286894197) break;
        }

        for (int i123 = 66; i123 < 90; i123++) {
            package_data[123] = (byte) i123;
            if (authpack.sha1_32(package_data) == 673647028) break;
        }

        // Index 124 tries 3 through 30, which is 28 values.
        for (int i124 = 3; i124 < 31; i124++) {
            package_data[124] = (byte) i124;
            if (authpack.sha1_32(package_data) == -537062176) break;
        }

        for (int i125 = -97; i125 < -78; i125++) {
            package_data[125] = (byte) i125;
            if (authpack.sha1_32(package_data) == 322687966) break;
        }

        // Index 126 tries 75 through 101, which is 27 candidates.
        for (int i126 = 75; i126 < 102; i126++) {
            package_data[126] = (byte) i126;
            if (authpack.sha1_32(package_data) == 36544115) break;
        }

        for (int i127 = -88; i127 < -70; i127++) {
            package_data[127] = (byte) i127;
            if (authpack.sha1_32(package_data) == 469057986) break;
        }

        for (int i128 = -24; i128 < -17; i128++) {
            package_data[128] = (byte) i128;
            if (authpack.sha1_32(package_data) == -715784213) break;
        }

        // The range -24 to 4, 29 values, includes 0. If loop 128 matched, its prefix of -715784213
        // differs from this target, so 0 is not a stopping point here in that case.
        for (int i129 = -24; i129 < 5; i129++) {
            package_data[129] = (byte) i129;
            if (authpack.sha1_32(package_data) == -1434978246) break;
        }

        for (int i130 = 16; i130 < 26; i130++) {
            package_data[130] = (byte) i130;
            if (authpack.sha1_32(package_data) == -1330818235) break;
        }

        for (int i131 = 47; i131 < 60; i131++) {
            package_data[131] = (byte) i131;
            if (authpack.sha1_32(package_data) == -633790322) break;
        }

        for (int i132 = 25; i132 < 43; i132++) {
            package_data[132] = (byte) i132;
            if (authpack.sha1_32(package_data) == -931218577) break;
        }

        for (int i133 = -93; i133 < -80; i133++) {
            package_data[133] = (byte) i133;
            if (authpack.sha1_32(package_data) == -248578375) break;
        }

        // Index 134 tries -67 through -44, which is 24 candidates.
        for (int i134 = -67; i134 < -43; i134++) {
            package_data[134] = (byte) i134;
            if (authpack.sha1_32(package_data) == -1065865046) break;
        }

        for (int i135 = -9; i135 < 6; i135++) {
            package_data[135] = (byte) i135;
            if (authpack.sha1_32(package_data) == 950979121) break;
        }

        for (int i136 = 35; i136 < 56; i136++) {
            package_data[136] = (byte) i136;
            if (authpack.sha1_32(package_data) == -414666771) break;
        }

        for (int i137 = 51; i137 < 63; i137++) {
            package_data[137] = (byte) i137;
            if (authpack.sha1_32(package_data) == 957098057) break;
        }

        // Index 138 tries 107 through 127, which is 21 values ending at the byte maximum.
        for (int i138 = 107; i138 < 128; i138++) {
            package_data[138] = (byte) i138;
            if (authpack.sha1_32(package_data) == -285385688) break;
        }

        for (int i139 = 109; i139 < 117; i139++) {
            package_data[139] = (byte) i139;
            if (authpack.sha1_32(package_data) == 1915310860) break;
        }

        for (int i140 = 54; i140 < 74; i140++) {
            package_data[140] = (byte) i140;
            if (authpack.sha1_32(package_data) == -2087276108) break;
        }

        for (int i141 = 80; i141 < 94; i141++) {
            package_data[141] = (byte) i141;
            if (authpack.sha1_32(package_data) == 109302067) break;
        }

        // Index 142 tries 99 through 113, which is 15 candidates.
        for (int i142 = 99; i142 < 114; i142++) {
            package_data[142] = (byte) i142;
            if (authpack.sha1_32(package_data) == 1404755706) break;
        }

        for (int i143 = -75; i143 < -57; i143++) {
            package_data[143] = (byte) i143;
            if (authpack.sha1_32(package_data) == -1222973801) break;
        }

        for (int i144 = 58; i144 < 66; i144++) {
            package_data[144] = (byte) i144;
            if (authpack.sha1_32(package_data) == 1692074174) break;
        }

        for (int i145 = 62; i145 < 79; i145++) {
            package_data[145] = (byte) i145;
            if (authpack.sha1_32(package_data) == -1842529964) break;
        }

        for (int i146 = 111; i146 < 122; i146++) {
            package_data[146] = (byte) i146;
            if (authpack.sha1_32(package_data) == 561646840) break;
        }

        // Index 147 tries 96 through 122, which is 27 values.
        for (int i147 = 96; i147 < 123; i147++) {
            package_data[147] = (byte) i147;
            if (authpack.sha1_32(package_data) == -2097002186) break;
        }

        for (int i148 = 71; i148 < 94; i148++) {
            package_data[148] = (byte) i148;
            if (authpack.sha1_32(package_data) == -1657727026) break;
        }

        // Index 149 tries -119 through -94, which is 26 candidates.
        for (int i149 = -119; i149 < -93; i149++) {
            package_data[149] = (byte) i149;
            if (authpack.sha1_32(package_data) == -845129925) break;
        }

        for (int i150 = 79; i150 < 99; i150++) {
            package_data[150] = (byte) i150;
            if (authpack.sha1_32(package_data) == -1372528431) break;
        }

        for (int i151 = -94; i151 < -77; i151++) {
            package_data[151] = (byte) i151;
            if (authpack.sha1_32(package_data) == 564951041) break;
        }

        for (int i152 = 107; i152 < 115; i152++) {
            package_data[152] = (byte) i152;
            if (authpack.sha1_32(package_data) == 1931466198) break;
        }

        // Index 153 tries -118 through -91, which is 28 values.
        for (int i153 = -118; i153 < -90; i153++) {
            package_data[153] = (byte) i153;
            if (authpack.sha1_32(package_data) == -1515954312) break;
        }

        // Index 154 tries 120 through 127, which is eight candidates.
        for (int i154 = 120; i154 < 128; i154++) {
            package_data[154] = (byte) i154;
            if (authpack.sha1_32(package_data) == -543429432) break;
        }

        for (int i155 = -63; i155 < -49; i155++) {
            package_data[155] = (byte) i155;
            if (authpack.sha1_32(package_data) == -2099850649) break;
        }

        for (int i156 = 100; i156 < 111; i156++) {
            package_data[156] = (byte) i156;
            if (authpack.sha1_32(package_data) == 1442748664) break;
        }

        for (int i157 = 107; i157 < 115; i157++) {
            package_data[157] = (byte) i157;
            if (authpack.sha1_32(package_data) == 446338141) break;
        }

        for (int i158 = -43; i158 < -27; i158++) {
            package_data[158] = (byte) i158;
            if (authpack.sha1_32(package_data) == 1960298190) break;
        }

        for (int i159 = 19; i159 < 41; i159++) {
            package_data[159] = (byte) i159;
            if (authpack.sha1_32(package_data) == -1466615449) break;
        }

        for (int i160 = -73; i160 < -57; i160++) {
            package_data[160] = (byte) i160;
            if (authpack.sha1_32(package_data) == -1164803663) break;
        }

        for (int i161 = 105; i161 < 121; i161++) {
            package_data[161] = (byte) i161;
            if (authpack.sha1_32(package_data) == -720837640) break;
        }

        // The range -21 to 1 includes 0. At 0 the buffer equals the one loop 161 ended with. If
        // that loop matched, its prefix of -720837640 differs from this target, so 0 cannot match
        // in that case.
        for (int i162 = -21; i162 < 2; i162++) {
            package_data[162] = (byte) i162;
            if (authpack.sha1_32(package_data) == 27634045) break;
        }

        for (int i163 = -123; i163 < -108; i163++) {
            package_data[163] = (byte) i163;
            if (authpack.sha1_32(package_data) == -1878443141) break;
        }

        for (int i164 = 22; i164 < 46; i164++) {
            package_data[164] = (byte) i164;
            if (authpack.sha1_32(package_data) == -252232230) break;
        }

        for (int i165 = 40; i165 < 62; i165++) {
            package_data[165] = (byte) i165;
            if (authpack.sha1_32(package_data) == 275113598) break;
        }

        for (int i166 = 86; i166 < 94; i166++) {
            package_data[166] = (byte) i166;
            if (authpack.sha1_32(package_data) == 1612036761) break;
        }

        for (int i167 = -101; i167 < -91; i167++) {
            package_data[167] = (byte) i167;
            if (authpack.sha1_32(package_data) == 1572029706) break;
        }

        for (int i168 = 117; i168 < 128; i168++) {
            package_data[168] = (byte) i168;
            if (authpack.sha1_32(package_data) == 1165274399) break;
        }

        for (int i169 = -25; i169 < -4; i169++) {
            package_data[169] = (byte) i169;
            if (authpack.sha1_32(package_data) == 1277933452) break;
        }

        // Index 170 tries -16 through -1. The exclusive bound 0 means 0 itself is never written
        // here.
        for (int i170 = -16; i170 < 0; i170++) {
            package_data[170] = (byte) i170;
            if (authpack.sha1_32(package_data) == 1845653247) break;
        }

        for (int i171 = 51; i171 < 65; i171++) {
            package_data[171] = (byte) i171;
            if (authpack.sha1_32(package_data) == 1905740924) break;
        }

        for (int i172 = -93; i172 < -71; i172++) {
            package_data[172] = (byte) i172;
            if (authpack.sha1_32(package_data) == 1765596789) break;
        }

        for (int i173 = 96; i173 < 112; i173++) {
            package_data[173] = (byte) i173;
            if (authpack.sha1_32(package_data) == 431018859) break;
        }

        for (int i174 = -120; i174 < -109; i174++) {
            package_data[174] = (byte) i174;
            if (authpack.sha1_32(package_data) == 1352809230) break;
        }

        for (int i175 = -61; i175 < -50; i175++) {
            package_data[175] = (byte) i175;
            if (authpack.sha1_32(package_data) == -1949296207) break;
        }

        for (int i176 = 95; i176 < 112; i176++) {
            package_data[176] = (byte) i176;
            if (authpack.sha1_32(package_data) == 1948030751) break;
        }

        // Index 177 tries -3 through 21, which is 25 candidates including 0. If loop 176 matched,
        // its prefix of 1948030751 differs from this target.
        for (int i177 = -3; i177 < 22; i177++) {
            package_data[177] = (byte) i177;
            if (authpack.sha1_32(package_data) == -1279760059) break;
        }

        for (int i178 = 99; i178 < 108; i178++) {
            package_data[178] = (byte) i178;
            if (authpack.sha1_32(package_data) == 565116242) break;
        }

        for (int i179 = -118; i179 < -102; i179++) {
            package_data[179] = (byte) i179;
            if (authpack.sha1_32(package_data) == -1465794768) break;
        }

        for (int i180 = -57; i180 < -46; i180++) {
            package_data[180] = (byte) i180;
            if (authpack.sha1_32(package_data) == 537315035) break;
        }

        for (int i181 = -63; i181 < -51; i181++) {
            package_data[181] = (byte) i181;
            if (authpack.sha1_32(package_data) == 1975816212) break;
        }

        for (int i182 = 15; i182 < 31; i182++) {
            package_data[182] = (byte) i182;
            if (authpack.sha1_32(package_data) == -1129151038) break;
        }

        for (int i183 = 10; i183 < 25; i183++) {
            package_data[183] = (byte) i183;
            if (authpack.sha1_32(package_data) == 654285316) break;
        }

        for (int i184 = -6; i184 < 12; i184++) {
            package_data[184] = (byte) i184;
            if (authpack.sha1_32(package_data) == -374090488) break;
        }

        for (int i185 = 77; i185 < 98; i185++) {
            package_data[185] = (byte) i185;
            if (authpack.sha1_32(package_data) == -1320056134) break;
        }

        for (int i186 = 40; i186 < 64; i186++) {
            package_data[186] = (byte) i186;
            if (authpack.sha1_32(package_data) == 716269133) break;
        }

        // Index 187 tries 120 through 127, which is eight values.
        for (int i187 = 120; i187 < 128; i187++) {
            package_data[187] = (byte) i187;
            if (authpack.sha1_32(package_data) == 798948858) break;
        }

        for (int i188 = 41; i188 < 58; i188++) {
            package_data[188] = (byte) i188;
            if (authpack.sha1_32(package_data) == 821911236) break;
        }

        for (int i189 = -7; i189 < 17; i189++) {
            package_data[189] = (byte) i189;
            if (authpack.sha1_32(package_data) == -2143320045) break;
        }

        // Index 190 tries -127 through -102, which is 26 candidates.
        for (int i190 = -127; i190 < -101; i190++) {
            package_data[190] = (byte) i190;
            if (authpack.sha1_32(package_data) == -1301517777) break;
        }

        for (int i191 = -38; i191 < -33; i191++) {
            package_data[191] = (byte) i191;
            if (authpack.sha1_32(package_data) == -2088930540) break;
        }

        for (int i192 = -89; i192 < -69; i192++) {
            package_data[192] = (byte) i192;
            if (authpack.sha1_32(package_data) == -346090056) break;
        }

        for (int i193 = 11; i193 < 23; i193++) {
            package_data[193] = (byte) i193;
            if (authpack.sha1_32(package_data) == -799352161) break;
        }

        for (int i194 = -83; i194 < -65; i194++) {
            package_data[194] = (byte) i194;
            if (authpack.sha1_32(package_data) == 1830492304) break;
        }

        for (int i195 = 10; i195 < 28; i195++) {
            package_data[195] = (byte) i195;
            if (authpack.sha1_32(package_data) == 1962135025) break;
        }

        for (int i196 = -66; i196 < -52; i196++) {
            package_data[196] = (byte) i196;
            if (authpack.sha1_32(package_data) == -1729162891) break;
        }

        for (int i197 = 71; i197 < 83; i197++) {
            package_data[197] = (byte) i197;
            if (authpack.sha1_32(package_data) == 302275971) break;
        }

        for (int i198 = 47; i198 < 68; i198++) {
            package_data[198] = (byte) i198;
            if (authpack.sha1_32(package_data) == -1865971034) break;
        }

        for (int i199 = -100; i199 < -92; i199++) {
            package_data[199] = (byte) i199;
            if (authpack.sha1_32(package_data) == 187352667) break;
        }

        for (int i200 = -95; i200 < -78; i200++) {
            package_data[200] = (byte) i200;
            if (authpack.sha1_32(package_data) == 1001669238) break;
        }

        for (int i201 = -35; i201 < -24; i201++) {
            package_data[201] = (byte) i201;
            if (authpack.sha1_32(package_data) == -724451722) break;
        }

        for (int i202 = 74; i202 < 86; i202++) {
            package_data[202] = (byte) i202;
            if (authpack.sha1_32(package_data) == -443327259) break;
        }

        // Index 203 tries -128 through -124, which is five values.
        for (int i203 = -128; i203 < -123; i203++) {
            package_data[203] = (byte) i203;
            if (authpack.sha1_32(package_data) == -565155179) break;
        }

        for (int i204 = -128; i204 < -120; i204++) {
            package_data[204] = (byte) i204;
            if (authpack.sha1_32(package_data) == 1370074937) break;
        }

        for (int i205 = 79; i205 < 94; i205++) {
            package_data[205] = (byte) i205;
            if (authpack.sha1_32(package_data) == 950055989) break;
        }

        // Two candidates, -41 and -40. If neither matches, -40 stays.
        for (int i206 = -41; i206 < -39; i206++) {
            package_data[206] = (byte) i206;
            if (authpack.sha1_32(package_data) == 1421213852) break;
        }

        for (int i207 = 6; i207 < 29; i207++) {
            package_data[207] = (byte) i207;
            if (authpack.sha1_32(package_data) == 1875410017) break;
        }

        for (int i208 = -72; i208 < -52; i208++) {
            package_data[208] = (byte) i208;
            if (authpack.sha1_32(package_data) == 831714920) break;
        }

        for (int i209 = -107; i209 < -82; i209++) {
            package_data[209] = (byte) i209;
            if (authpack.sha1_32(package_data) == 1683742037) break;
        }

        for (int i210 = 85; i210 < 107; i210++) {
            package_data[210] = (byte) i210;
            if (authpack.sha1_32(package_data) == -157459413) break;
        }

        // Index 211 tries -90 through -63, which is 28 candidates.
        for (int i211 = -90; i211 < -62; i211++) {
            package_data[211] = (byte) i211;
            if (authpack.sha1_32(package_data) == 563436145) break;
        }

        for (int i212 = -118; i212 < -98; i212++) {
            package_data[212] = (byte) i212;
            if (authpack.sha1_32(package_data) == -10092510) break;
        }

        for (int i213 = -65; i213 < -50; i213++) {
            package_data[213] = (byte) i213;
            if (authpack.sha1_32(package_data) == -754129375) break;
        }

        for (int i214 = -33; i214 < -15; i214++) {
            package_data[214] = (byte) i214;
            if (authpack.sha1_32(package_data) == 2088696628) break;
        }

        for (int i215 = -98; i215 < -75; i215++) {
            package_data[215] = (byte) i215;
            if (authpack.sha1_32(package_data) == 582173431) break;
        }

        for (int i216 = -128; i216 < -121; i216++) {
            package_data[216] = (byte) i216;
            if (authpack.sha1_32(package_data) == 2089886789) break;
        }

        for (int i217 = 86; i217 < 110; i217++) {
            package_data[217] = (byte) i217;
            if (authpack.sha1_32(package_data) == 1936890238) break;
        }

        for (int i218 = 46; i218 < 54; i218++) {
            package_data[218] = (byte) i218;
            if (authpack.sha1_32(package_data) == 166543283) break;
        }

        for (int i219 = -30; i219 < -16; i219++) {
            package_data[219] = (byte) i219;
            if (authpack.sha1_32(package_data) == -1762818191) break;
        }

        for (int i220 = -13; i220 < 4; i220++) {
            package_data[220] = (byte) i220;
            if (authpack.sha1_32(package_data) == -377966773) break;
        }

        // Index 221 tries -95 through -69, which is 27 values.
        for (int i221 = -95; i221 < -68; i221++) {
            package_data[221] = (byte) i221;
            if (authpack.sha1_32(package_data) == 86580340) break;
        }

        for (int i222 = -116; i222 < -92; i222++) {
            package_data[222] = (byte) i222;
            if (authpack.sha1_32(package_data) == 706366795) break;
        }

        for (int i223 = -67; i223 < -46; i223++) {
            package_data[223] = (byte) i223;
            if (authpack.sha1_32(package_data) == 1875346993) break;
        }

        for (int i224 = -17; i224 < 4; i224++) {
            package_data[224] = (byte) i224;
            if (authpack.sha1_32(package_data) == 44511963) break;
        }

        for (int i225 = 85; i225 < 105; i225++) {
            package_data[225] = (byte) i225;
            if (authpack.sha1_32(package_data) == -883139101) break;
        }

        for (int i226 = 30; i226 < 52; i226++) {
            package_data[226] = (byte) i226;
            if (authpack.sha1_32(package_data) == -760373905) break;
        }

        for (int i227 = 31; i227 < 53; i227++) {
            package_data[227] = (byte) i227;
            if (authpack.sha1_32(package_data) == 248516610) break;
        }

        for (int i228 = -109; i228 < -92; i228++) {
            package_data[228] = (byte) i228;
            if (authpack.sha1_32(package_data) == 1610936048) break;
        }

        for (int i229 = 35; i229 < 44; i229++) {
            package_data[229] = (byte) i229;
            if (authpack.sha1_32(package_data) == 1922660755) break;
        }

        for (int i230 = 53; i230 < 66; i230++) {
            package_data[230] = (byte) i230;
            if (authpack.sha1_32(package_data) == -1694900389) break;
        }

        for (int i231 = -71; i231 < -57; i231++) {
            package_data[231] = (byte) i231;
            if (authpack.sha1_32(package_data) == 895718047) break;
        }

        for (int i232 = 109; i232 < 123; i232++) {
            package_data[232] = (byte) i232;
            if (authpack.sha1_32(package_data) == 1895634396) break;
        }

        for (int i233 = 89; i233 < 113; i233++) {
            package_data[233] = (byte) i233;
            if (authpack.sha1_32(package_data) == -1921174967) break;
        }

        for (int i234 = -37; i234 < -28; i234++) {
            package_data[234] = (byte) i234;
            if (authpack.sha1_32(package_data) == -2057469753) break;
        }

        // Index 235 starts at 0, the value it already holds. The first candidate therefore
        // rehashes the buffer loop 234 left. If that loop matched, its prefix of -2057469753
        // differs from this target, so the search moves on to 1 through 20.
        for (int i235 = 0; i235 < 21; i235++) {
            package_data[235] = (byte) i235;
            if (authpack.sha1_32(package_data) == 1404279750) break;
        }

        for (int i236 = 19; i236 < 38; i236++) {
            package_data[236] = (byte) i236;
            if (authpack.sha1_32(package_data) == 816484989) break;
        }

        for (int i237 = 41; i237 < 57; i237++) {
            package_data[237] = (byte) i237;
            if (authpack.sha1_32(package_data) == 139165514) break;
        }

        for (int i238 = -54; i238 < -40; i238++) {
            package_data[238] = (byte) i238;
            if (authpack.sha1_32(package_data) == 1957577326) break;
        }

        for (int i239 = -117; i239 < -101; i239++) {
            package_data[239] = (byte) i239;
            if (authpack.sha1_32(package_data) == -1105068634) break;
        }

        for (int i240 = -8; i240 < 2; i240++) {
            package_data[240] = (byte) i240;
            if (authpack.sha1_32(package_data) == -1866717585) break;
        }

        // Index 241 tries -1 through 20, which is 22 candidates and includes 0.
        for (int i241 = -1; i241 < 21; i241++) {
            package_data[241] = (byte) i241;
            if (authpack.sha1_32(package_data) == -1757724613) break;
        }

        for (int i242 = -128; i242 < -109; i242++) {
            package_data[242] = (byte) i242;
            if (authpack.sha1_32(package_data) == -2116408362) break;
        }

        for (int i243 = 57; i243 < 69; i243++) {
            package_data[243] = (byte) i243;
            if (authpack.sha1_32(package_data) == 912034531) break;
        }

        for (int i244 = -121; i244 < -99; i244++) {
            package_data[244] = (byte) i244;
            if (authpack.sha1_32(package_data) == -1802310710) break;
        }

        for (int i245 = -11; i245 < 18; i245++) {
            package_data[245] = (byte) i245;
            if (authpack.sha1_32(package_data) == 55086332) break;
        }

        for (int i246 = -44; i246 < -26; i246++) {
            package_data[246] = (byte) i246;
            if (authpack.sha1_32(package_data) == 1488544735) break;
        }

        // Index 247 tries 105 through 127, which is 23 values.
        for (int i247 = 105; i247 < 128; i247++) {
            package_data[247] = (byte) i247;
            if (authpack.sha1_32(package_data) == -1876753838) break;
        }

        for (int i248 = -37; i248 < -20; i248++) {
            package_data[248] = (byte) i248;
            if (authpack.sha1_32(package_data) == 2031909787) break;
        }

        for (int i249 = 41; i249 < 59; i249++) {
            package_data[249] = (byte) i249;
            if (authpack.sha1_32(package_data) == 1054384046) break;
        }

        for (int i250 = -2; i250 < 20; i250++) {
            package_data[250] = (byte) i250;
            if (authpack.sha1_32(package_data) == -10868455) break;
        }

        for (int i251 = 33; i251 < 42; i251++) {
            package_data[251] = (byte) i251;
            if (authpack.sha1_32(package_data) == 1904119972) break;
        }

        for (int i252 = -16; i252 < 2; i252++) {
            package_data[252] = (byte) i252;
            if (authpack.sha1_32(package_data) == -1516373722) break;
        }

        for (int i253 = 60; i253 < 71; i253++) {
            package_data[253] = (byte) i253;
            if (authpack.sha1_32(package_data) == -961549900) break;
        }

        // Index 254 receives the fixed value 3. Searches from index 255 onward hash the buffer
        // with this value in place.
        package_data[254] = (byte) 0x03;
        authpack.sha1_32(package_data);

        // The first search after the second fixed byte: -92 through -79, 14 candidates.
        for (int i255 = -92; i255 < -78; i255++) {
            package_data[255] = (byte) i255;
            if (authpack.sha1_32(package_data) == -1739237402) break;
        }

        for (int i256 = -39; i256 < -30; i256++) {
            package_data[256] = (byte) i256;
            if (authpack.sha1_32(package_data) == 2141472864) break;
        }

        for (int i257 = -16; i257 < 5; i257++) {
            package_data[257] = (byte) i257;
            if (authpack.sha1_32(package_data) == -1687487986) break;
        }

        for (int i258 = 106; i258 < 128; i258++) {
            package_data[258] = (byte) i258;
            if (authpack.sha1_32(package_data) == -1034778642) break;
        }

        // Index 259 tries -13 through 12, which is 26 values including 0. If loop 258 matched, its
        // prefix of -1034778642 differs from this target.
        for (int i259 = -13; i259 < 13; i259++) {
            package_data[259] = (byte) i259;
            if (authpack.sha1_32(package_data) == 1219247478) break;
        }

        for (int i260 = 50; i260 < 65; i260++) {
            package_data[260] = (byte) i260;
            if (authpack.sha1_32(package_data) == 1644602662) break;
        }

        for (int i261 = 73; i261 < 87; i261++) {
            package_data[261] = (byte) i261;
            if (authpack.sha1_32(package_data) == -1258798999) break;
        }

        for (int i262 = 12; i262 < 30; i262++) {
            package_data[262] = (byte) i262;
            if (authpack.sha1_32(package_data) == 2034410648) break;
        }

        for (int i263 = -99; i263 < -93; i263++) {
            package_data[263] = (byte) i263;
            if (authpack.sha1_32(package_data) == -193127953) break;
        }

        for (int i264 = -59; i264 < -43; i264++) {
            package_data[264] = (byte) i264;
            if (authpack.sha1_32(package_data) == 229558732) break;
        }

        for (int i265 = -102; i265 < -82; i265++) {
            package_data[265] = (byte) i265;
            if (authpack.sha1_32(package_data) == 943256243) break;
        }

        for (int i266 = -97; i266 < -85; i266++) {
            package_data[266] = (byte) i266;
            if (authpack.sha1_32(package_data) == -1713110134) break;
        }

        // Four candidates starting at the byte minimum: -128, -127, -126 and -125.
        for (int i267 = -128; i267 < -124; i267++) {
            package_data[267] = (byte) i267;
            if (authpack.sha1_32(package_data) == 342150849) break;
        }

        for (int i268 = -32; i268 < -17; i268++) {
            package_data[268] = (byte) i268;
            if (authpack.sha1_32(package_data) == -618943763) break;
        }

        for (int i269 = 1; i269 < 15; i269++) {
            package_data[269] = (byte) i269;
            if (authpack.sha1_32(package_data) == -1931469349) break;
        }

        for (int i270 = -128; i270 < -114; i270++) {
            package_data[270] = (byte) i270;
            if (authpack.sha1_32(package_data) == -903056805) break;
        }

        for (int i271 = 67; i271 < 86; i271++) {
            package_data[271] = (byte) i271;
            if (authpack.sha1_32(package_data) == -104931700) break;
        }

        for (int i272 = -126; i272 < -113; i272++) {
            package_data[272] = (byte) i272;
            if (authpack.sha1_32(package_data) == -1705520651) break;
        }

        for (int i273 = -86; i273 < -63; i273++) {
            package_data[273] = (byte) i273;
            if (authpack.sha1_32(package_data) == 1390077256) break;
        }

        for (int i274 = 76; i274 < 81; i274++) {
            package_data[274] = (byte) i274;
            if (authpack.sha1_32(package_data) == -785881384) break;
        }

        for (int i275 = 27; i275 < 40; i275++) {
            package_data[275] = (byte) i275;
            if (authpack.sha1_32(package_data) == 1207277205) break;
        }

        for (int i276 = -39; i276 < -23; i276++) {
            package_data[276] = (byte) i276;
            if (authpack.sha1_32(package_data) == 294557407) break;
        }

        for (int i277 = -51; i277 < -35; i277++) {
            package_data[277] = (byte) i277;
            if (authpack.sha1_32(package_data) == -2046027204) break;
        }

        for (int i278 = 9; i278 < 17; i278++) {
            package_data[278] = (byte) i278;
            if (authpack.sha1_32(package_data) == -929618970) break;
        }

        for (int i279 = 100; i279 < 117; i279++) {
            package_data[279] = (byte) i279;
            if (authpack.sha1_32(package_data) == 2006329372) break;
        }

        // Index 280 tries -80 through -54, which is 27 candidates.
        for (int i280 = -80; i280 < -53; i280++) {
            package_data[280] = (byte) i280;
            if (authpack.sha1_32(package_data) == -994108323) break;
        }

        for (int i281 = 70; i281 < 93; i281++) {
            package_data[281] = (byte) i281;
            if (authpack.sha1_32(package_data) == 1893964163) break;
        }

        for (int i282 = -128; i282 < -119; i282++) {
            package_data[282] = (byte) i282;
            if (authpack.sha1_32(package_data) == -357293671) break;
        }

        for (int i283 = -45; i283 < -24; i283++) {
            package_data[283] = (byte) i283;
            if (authpack.sha1_32(package_data) == 331965103) break;
        }

        for (int i284 = 4; i284 < 22; i284++) {
            package_data[284] = (byte) i284;
            if (authpack.sha1_32(package_data) == -499278261) break;
        }

        for (int i285 = -122; i285 < -105; i285++) {
            package_data[285] = (byte) i285;
            if (authpack.sha1_32(package_data) == -321434031) break;
        }

        for (int i286 = -82; i286 < -65; i286++) {
            package_data[286] = (byte) i286;
            if (authpack.sha1_32(package_data) == -1607385380) break;
        }

        for (int i287 = -45; i287 < -25; i287++) {
            package_data[287] = (byte) i287;
            if (authpack.sha1_32(package_data) == 442355084) break;
        }

        for (int i288 = 89; i288 < 95; i288++) {
            package_data[288] = (byte) i288;
            if (authpack.sha1_32(package_data) == -575496248) break;
        }

        for (int i289 = 69; i289 < 92; i289++) {
            package_data[289] = (byte) i289;
            if (authpack.sha1_32(package_data) == -740117294) break;
        }

        for (int i290 = 25; i290 < 44; i290++) {
            package_data[290] = (byte) i290;
            if (authpack.sha1_32(package_data) == 1568629201) break;
        }

        for (int i291 = -26; i291 < -11; i291++) {
            package_data[291] = (byte) i291;
            if (authpack.sha1_32(package_data) == -1968035298) break;
        }

        for (int i292 = 28; i292 < 36; i292++) {
            package_data[292] = (byte) i292;
            if (authpack.sha1_32(package_data) == 324041610) break;
        }

        for (int i293 = 64; i293 < 79; i293++) {
            package_data[293] = (byte) i293;
            if (authpack.sha1_32(package_data) == 173147038) break;
        }

        for (int i294 = 89; i294 < 109; i294++) {
            package_data[294] = (byte) i294;
            if (authpack.sha1_32(package_data) == -672853037) break;
        }

        for (int i295 = 86; i295 < 97; i295++) {
            package_data[295] = (byte) i295;
            if (authpack.sha1_32(package_data) == 680823176) break;
        }

        // Index 296 tries -104 through -78, which is 27 values.
        for (int i296 = -104; i296 < -77; i296++) {
            package_data[296] = (byte) i296;
            if (authpack.sha1_32(package_data) == -1218075248) break;
        }

        for (int i297 = -128; i297 < -106; i297++) {
            package_data[297] = (byte) i297;
            if (authpack.sha1_32(package_data) == -1983906808) break;
        }

        for (int i298 = -68; i298 < -50; i298++) {
            package_data[298] = (byte) i298;
            if (authpack.sha1_32(package_data) == 1300742023) break;
        }

        for (int i299 = 86; i299 < 94; i299++) {
            package_data[299] = (byte) i299;
            if (authpack.sha1_32(package_data) == 2048164885) break;
        }

        for (int i300 = -43; i300 < -35; i300++) {
            package_data[300] = (byte) i300;
            if (authpack.sha1_32(package_data) == -560933811) break;
        }

        for (int i301 = -81; i301 < -59; i301++) {
            package_data[301] = (byte) i301;
            if (authpack.sha1_32(package_data) == -502204503) break;
        }

        for (int i302 = -110; i302 < -91; i302++) {
            package_data[302] = (byte) i302;
            if (authpack.sha1_32(package_data) == 1080869771) break;
        }

        for (int i303 = 65; i303 < 77; i303++) {
            package_data[303] = (byte) i303;
            if (authpack.sha1_32(package_data) == 503074838) break;
        }

        for (int i304 = -109; i304 < -99; i304++) {
            package_data[304] = (byte) i304;
            if (authpack.sha1_32(package_data) == 1495794049) break;
        }

        for (int i305 = 63; i305 < 67; i305++) {
            package_data[305] = (byte) i305;
            if (authpack.sha1_32(package_data) == -930546112) break;
        }

        for (int i306 = -117; i306 < -97; i306++) {
            package_data[306] = (byte) i306;
            if (authpack.sha1_32(package_data) == -2133101249) break;
        }

        for (int i307 = -9; i307 < 8; i307++) {
            package_data[307] = (byte) i307;
            if (authpack.sha1_32(package_data) == 1538153420) break;
        }

        for (int i308 = -93; i308 < -71; i308++) {
            package_data[308] = (byte) i308;
            if (authpack.sha1_32(package_data) == 1703106691) break;
        }

        for (int i309 = -31; i309 < -13; i309++) {
            package_data[309] = (byte) i309;
            if (authpack.sha1_32(package_data) == -1145402289) break;
        }

        for (int i310 = 72; i310 < 95; i310++) {
            package_data[310] = (byte) i310;
            if (authpack.sha1_32(package_data) == -259950297) break;
        }

        for (int i311 = -40; i311 < -26; i311++) {
            package_data[311] = (byte) i311;
            if (authpack.sha1_32(package_data) == -43063807) break;
        }

        for (int i312 = -20; i312 < 5; i312++) {
            package_data[312] = (byte) i312;
            if (authpack.sha1_32(package_data) == 2091365967) break;
        }

        for (int i313 = -99; i313 < -86; i313++) {
            package_data[313] = (byte) i313;
            if (authpack.sha1_32(package_data) == -1992351337) break;
        }

        for (int i314 = 28; i314 < 52; i314++) {
            package_data[314] = (byte) i314;
            if (authpack.sha1_32(package_data) == -389606893) break;
        }

        for (int i315 = -14; i315 < 3; i315++) {
            package_data[315] = (byte) i315;
            if (authpack.sha1_32(package_data) == 1127117716) break;
        }

        for (int i316 = 112; i316 < 117; i316++) {
            package_data[316] = (byte) i316;
            if (authpack.sha1_32(package_data) == -1822119613) break;
        }

        // This range has 30 values, -44 through -15, so this index can cost up to 30 digests.
        for (int i317 = -44; i317 < -14; i317++) {
            package_data[317] = (byte) i317;
            if (authpack.sha1_32(package_data) == 593654131) break;
        }

        for (int i318 = -41; i318 < -24; i318++) {
            package_data[318] = (byte) i318;
            if (authpack.sha1_32(package_data) == 958123520) break;
        }

        for (int i319 = 70; i319 < 94; i319++) {
            package_data[319] = (byte) i319;
            if (authpack.sha1_32(package_data) == -1539436007) break;
        }

        for (int i320 = -12; i320 < 7; i320++) {
            package_data[320] = (byte) i320;
            if (authpack.sha1_32(package_data) == 1540572021) break;
        }

        for (int i321 = -41; i321 < -30; i321++) {
            package_data[321] = (byte) i321;
            if (authpack.sha1_32(package_data) == 300363842) break;
        }

        for (int i322 = -90; i322 < -85; i322++) {
            package_data[322] = (byte) i322;
            if (authpack.sha1_32(package_data) == -1099101420) break;
        }

        for (int i323 = 42; i323 < 57; i323++) {
            package_data[323] = (byte) i323;
            if (authpack.sha1_32(package_data) == 2031476271) break;
        }

        for (int i324 = -50; i324 < -36; i324++) {
            package_data[324] = (byte) i324;
            if (authpack.sha1_32(package_data) == 1587349816) break;
        }

        for (int i325 = -32; i325 < -21; i325++) {
            package_data[325] = (byte) i325;
            if (authpack.sha1_32(package_data) == 77431568) break;
        }

        for (int i326 = -20; i326 < 7; i326++) {
            package_data[326] = (byte) i326;
            if (authpack.sha1_32(package_data) == 4953533) break;
        }

        for (int i327 = 91; i327 < 104; i327++) {
            package_data[327] = (byte) i327;
            if (authpack.sha1_32(package_data) == -174115873) break;
        }

        // Index 328 starts at 0, which it already holds. If loop 327 matched, the first digest
        // rehashes a buffer with prefix -174115873, not this target, so the search continues
        // through 10.
        for (int i328 = 0; i328 < 11; i328++) {
            package_data[328] = (byte) i328;
            if (authpack.sha1_32(package_data) == 471881940) break;
        }

        for (int i329 = -111; i329 < -92; i329++) {
            package_data[329] = (byte) i329;
            if (authpack.sha1_32(package_data) == 499715365) break;
        }

        for (int i330 = -18; i330 < -3; i330++) {
            package_data[330] = (byte) i330;
            if (authpack.sha1_32(package_data) == 1991561033) break;
        }

        for (int i331 = 29; i331 < 46; i331++) {
            package_data[331] = (byte) i331;
            if (authpack.sha1_32(package_data) == 1357274196) break;
        }

        for (int i332 = 42; i332 < 52; i332++) {
            package_data[332] = (byte) i332;
            if (authpack.sha1_32(package_data) == 1182376651) break;
        }

        for (int i333 = 54; i333 < 64; i333++) {
            package_data[333] = (byte) i333;
            if (authpack.sha1_32(package_data) == -937952392) break;
        }

        for (int i334 = -22; i334 < -14; i334++) {
            package_data[334] = (byte) i334;
            if (authpack.sha1_32(package_data) == -1332018820) break;
        }

        for (int i335 = 19; i335 < 31; i335++) {
            package_data[335] = (byte) i335;
            if (authpack.sha1_32(package_data) == 761495835) break;
        }

        for (int i336 = -128; i336 < -123; i336++) {
            package_data[336] = (byte) i336;
            if (authpack.sha1_32(package_data) == 1396128976) break;
        }

        for (int i337 = 12; i337 < 30; i337++) {
            package_data[337] = (byte) i337;
            if (authpack.sha1_32(package_data) == 1223959493) break;
        }

        for (int i338 = 90; i338 < 110; i338++) {
            package_data[338] = (byte) i338;
            if (authpack.sha1_32(package_data) == -1577029930) break;
        }

        for (int i339 = 101; i339 < 116; i339++) {
            package_data[339] = (byte) i339;
            if (authpack.sha1_32(package_data) == -695377894) break;
        }

        for (int i340 = -47; i340 < -26; i340++) {
            package_data[340] = (byte) i340;
            if (authpack.sha1_32(package_data) == -347082972) break;
        }

        for (int i341 = -12; i341 < 9; i341++) {
            package_data[341] = (byte) i341;
            if (authpack.sha1_32(package_data) == -698539544) break;
        }

        for (int i342 = -42; i342 < -30; i342++) {
            package_data[342] = (byte) i342;
            if (authpack.sha1_32(package_data) == -861881212) break;
        }

        for (int i343 = 3; i343 < 25; i343++) {
            package_data[343] = (byte) i343;
            if (authpack.sha1_32(package_data) == -1108946024) break;
        }

        for (int i344 = 98; i344 < 111; i344++) {
            package_data[344] = (byte) i344;
            if (authpack.sha1_32(package_data) == 1938231369) break;
        }

        for (int i345 = -11; i345 < 3; i345++) {
            package_data[345] = (byte) i345;
            if (authpack.sha1_32(package_data) == -1023707482) break;
        }

        for (int i346 = 25; i346 < 38; i346++) {
            package_data[346] = (byte) i346;
            if (authpack.sha1_32(package_data) == -2101049703) break;
        }

        // Index 347 tries -128 through -114, which is 15 candidates.
        for (int i347 = -128; i347 < -113; i347++) {
            package_data[347] = (byte) i347;
            if (authpack.sha1_32(package_data) == 1390277283) break;
        }

        for (int i348 = 27; i348 < 40; i348++) {
            package_data[348] = (byte) i348;
            if (authpack.sha1_32(package_data) == 981320315) break;
        }

        for (int i349 = -128; i349 < -114; i349++) {
            package_data[349] = (byte) i349;
            if (authpack.sha1_32(package_data) == -443424970) break;
        }

        for (int i350 = -41; i350 < -21; i350++) {
            package_data[350] = (byte) i350;
            if (authpack.sha1_32(package_data) == 1500363341) break;
        }

        for (int i351 = -103; i351 < -82; i351++) {
            package_data[351] = (byte) i351;
            if (authpack.sha1_32(package_data) == -957473916) break;
        }

        for (int i352 = -7; i352 < 7; i352++) {
            package_data[352] = (byte) i352;
            if (authpack.sha1_32(package_data) == -379898567) break;
        }

        for (int i353 = 96; i353 < 107; i353++) {
            package_data[353] = (byte) i353;
            if (authpack.sha1_32(package_data) == -1309520188) break;
        }

        for (int i354 = -113; i354 < -103; i354++) {
            package_data[354] = (byte) i354;
            if (authpack.sha1_32(package_data) == -2134859917) break;
        }

        for (int i355 = 79; i355 < 97; i355++) {
            package_data[355] = (byte) i355;
            if (authpack.sha1_32(package_data) == -56532263) break;
        }

        for (int i356 = -14; i356 < 8; i356++) {
            package_data[356] = (byte) i356;
            if (authpack.sha1_32(package_data) == -1261052224) break;
        }

        for (int i357 = 67; i357 < 76; i357++) {
            package_data[357] = (byte) i357;
            if (authpack.sha1_32(package_data) == -68972765) break;
        }

        for (int i358 = 11; i358 < 25; i358++) {
            package_data[358] = (byte) i358;
            if (authpack.sha1_32(package_data) == -2036716618) break;
        }

        for (int i359 = -74; i359 < -59; i359++) {
            package_data[359] = (byte) i359;
            if (authpack.sha1_32(package_data) == 81212780) break;
        }

        for (int i360 = 72; i360 < 84; i360++) {
            package_data[360] = (byte) i360;
            if (authpack.sha1_32(package_data) == 665727267) break;
        }

        for (int i361 = -48; i361 < -34; i361++) {
            package_data[361] = (byte) i361;
            if (authpack.sha1_32(package_data) == -406034205) break;
        }

        for (int i362 = -2; i362 < 12; i362++) {
            package_data[362] = (byte) i362;
            if (authpack.sha1_32(package_data) == 1227196859) break;
        }

        for (int i363 = -3; i363 < 8; i363++) {
            package_data[363] = (byte) i363;
            if (authpack.sha1_32(package_data) == 642018379) break;
        }

        for (int i364 = -47; i364 < -32; i364++) {
            package_data[364] = (byte) i364;
            if (authpack.sha1_32(package_data) == -256877363) break;
        }

        for (int i365 = 100; i365 < 122; i365++) {
            package_data[365] = (byte) i365;
            if (authpack.sha1_32(package_data) == 487775188) break;
        }

        for (int i366 = 72; i366 < 78; i366++) {
            package_data[366] = (byte) i366;
            if (authpack.sha1_32(package_data) == 319500258) break;
        }

        for (int i367 = -101; i367 < -88; i367++) {
            package_data[367] = (byte) i367;
            if (authpack.sha1_32(package_data) == 149528018) break;
        }

        for (int i368 = -53; i368 < -41; i368++) {
            package_data[368] = (byte) i368;
            if (authpack.sha1_32(package_data) == -1620124565) break;
        }

        // Index 369 tries 106 through 127, which is 22 values.
        for (int i369 = 106; i369 < 128; i369++) {
            package_data[369] = (byte) i369;
            if (authpack.sha1_32(package_data) == 1037840367) break;
        }

        for (int i370 = 14; i370 < 39; i370++) {
            package_data[370] = (byte) i370;
            if (authpack.sha1_32(package_data) == 1432742650) break;
        }

        for (int i371 = 105; i371 < 122; i371++) {
            package_data[371] = (byte) i371;
            if (authpack.sha1_32(package_data) == -1229891783) break;
        }

        for (int i372 = -100; i372 < -91; i372++) {
            package_data[372] = (byte) i372;
            if (authpack.sha1_32(package_data) == 826970869) break;
        }

        for (int i373 = -127; i373 < -112; i373++) {
            package_data[373] = (byte) i373;
            if (authpack.sha1_32(package_data) == 439096866) break;
        }

        for (int i374 = 28; i374 < 45; i374++) {
            package_data[374] = (byte) i374;
            if (authpack.sha1_32(package_data) == -1785235040) break;
        }

        for (int i375 = 67; i375 < 76; i375++) {
            package_data[375] = (byte) i375;
            if (authpack.sha1_32(package_data) == -1975464924) break;
        }

        for (int i376 = -57; i376 < -33; i376++) {
            package_data[376] = (byte) i376;
            if (authpack.sha1_32(package_data) == -969268133) break;
        }

        for (int i377 = 106; i377 < 123; i377++) {
            package_data[377] = (byte) i377;
            if (authpack.sha1_32(package_data) == -621108039) break;
        }

        for (int i378 = 104; i378 < 123; i378++) {
            package_data[378] = (byte) i378;
            if (authpack.sha1_32(package_data) == 1888951610) break;
        }

        for (int i379 = -93; i379 < -78; i379++) {
            package_data[379] = (byte) i379;
            if (authpack.sha1_32(package_data) == -621660516) break;
        }

        // Only two candidates, -128 and -127.
        for (int i380 = -128; i380 < -126; i380++) {
            package_data[380] = (byte) i380;
            if (authpack.sha1_32(package_data) == -3464849) break;
        }

        for (int i381 = 19; i381 < 40; i381++) {
            package_data[381] = (byte) i381;
            if (authpack.sha1_32(package_data) == -819639401) break;
        }

        for (int i382 = -35; i382 < -21; i382++) {
            package_data[382] = (byte) i382;
            if (authpack.sha1_32(package_data) == 1789391134) break;
        }

        // Three candidates: 42, 43 and 44.
        for (int i383 = 42; i383 < 45; i383++) {
            package_data[383] = (byte) i383;
            if (authpack.sha1_32(package_data) == 1815062471) break;
        }

        for (int i384 = -128; i384 < -122; i384++) {
            package_data[384] = (byte) i384;
            if (authpack.sha1_32(package_data) == -1768414527) break;
        }

        for (int i385 = 78; i385 < 90; i385++) {
            package_data[385] = (byte) i385;
            if (authpack.sha1_32(package_data) == -225052857) break;
        }

        for (int i386 = 61; i386 < 84; i386++) {
            package_data[386] = (byte) i386;
            if (authpack.sha1_32(package_data) == -1430103487) break;
        }

        for (int i387 = 74; i387 < 92; i387++) {
            package_data[387] = (byte) i387;
            if (authpack.sha1_32(package_data) == -1805607800) break;
        }

        for (int i388 = 111; i388 < 128; i388++) {
            package_data[388] = (byte) i388;
            if (authpack.sha1_32(package_data) == -103994526) break;
        }

        for (int i389 = 93; i389 < 104; i389++) {
            package_data[389] = (byte) i389;
            if (authpack.sha1_32(package_data) == 1492277843) break;
        }

        for (int i390 = 98; i390 < 110; i390++) {
            package_data[390] = (byte) i390;
            if (authpack.sha1_32(package_data) == 1982380677) break;
        }

        for (int i391 = -17; i391 < -1; i391++) {
            package_data[391] = (byte) i391;
            if (authpack.sha1_32(package_data) == 1611075320) break;
        }

        for (int i392 = 81; i392 < 103; i392++) {
            package_data[392] = (byte) i392;
            if (authpack.sha1_32(package_data) == 1608679492) break;
        }

        for (int i393 = 29; i393 < 37; i393++) {
            package_data[393] = (byte) i393;
            if (authpack.sha1_32(package_data) == -303781373) break;
        }

        for (int i394 = -34; i394 < -24; i394++) {
            package_data[394] = (byte) i394;
            if (authpack.sha1_32(package_data) == 1609778102) break;
        }

        for (int i395 = 98; i395 < 117; i395++) {
            package_data[395] = (byte) i395;
            if (authpack.sha1_32(package_data) == -1463262039) break;
        }

        for (int i396 = -79; i396 < -63; i396++) {
            package_data[396] = (byte) i396;
            if (authpack.sha1_32(package_data) == 455148476) break;
        }

        for (int i397 = 74; i397 < 87; i397++) {
            package_data[397] = (byte) i397;
            if (authpack.sha1_32(package_data) == -428933068) break;
        }

        // Index 398 tries 8 through 35, which is 28 values.
        for (int i398 = 8; i398 < 36; i398++) {
            package_data[398] = (byte) i398;
            if (authpack.sha1_32(package_data) == -610951874) break;
        }

        for (int i399 = 10; i399 < 18; i399++) {
            package_data[399] = (byte) i399;
            if (authpack.sha1_32(package_data) == 54297415) break;
        }

        for (int i400 = -128; i400 < -113; i400++) {
            package_data[400] = (byte) i400;
            if (authpack.sha1_32(package_data) == 557242216) break;
        }

        for (int i401 = -87; i401 < -71; i401++) {
            package_data[401] = (byte) i401;
            if (authpack.sha1_32(package_data) == -2112597993) break;
        }

        for (int i402 = 58; i402 < 79; i402++) {
            package_data[402] = (byte) i402;
            if (authpack.sha1_32(package_data) == -1926352362) break;
        }

        for (int i403 = -32; i403 < -10; i403++) {
            package_data[403] = (byte) i403;
            if (authpack.sha1_32(package_data) == 1727433340) break;
        }

        for (int i404 = 63; i404 < 85; i404++) {
            package_data[404] = (byte) i404;
            if (authpack.sha1_32(package_data) == -1910684627) break;
        }

        for (int i405 = -95; i405 < -79; i405++) {
            package_data[405] = (byte) i405;
            if (authpack.sha1_32(package_data) == 72247680) break;
        }

        for (int i406 = 58; i406 < 77; i406++) {
            package_data[406] = (byte) i406;
            if (authpack.sha1_32(package_data) == -1003383886) break;
        }

        for (int i407 = 94; i407 < 120; i407++) {
            package_data[407] = (byte) i407;
            if (authpack.sha1_32(package_data) == -638165701) break;
        }

        for (int i408 = -107; i408 < -92; i408++) {
            package_data[408] = (byte) i408;
            if (authpack.sha1_32(package_data) == -1706724488) break;
        }

        for (int i409 = -95; i409 < -69; i409++) {
            package_data[409] = (byte) i409;
            if (authpack.sha1_32(package_data) == -172038065) break;
        }

        // Three candidates: 39, 40 and 41.
        for (int i410 = 39; i410 < 42; i410++) {
            package_data[410] = (byte) i410;
            if (authpack.sha1_32(package_data) == 1514387134) break;
        }

        for (int i411 = -125; i411 < -101; i411++) {
            package_data[411] = (byte) i411;
            if (authpack.sha1_32(package_data) == 154685677) break;
        }

        for (int i412 = 13; i412 < 29; i412++) {
            package_data[412] = (byte) i412;
            if (authpack.sha1_32(package_data) == -1399435824) break;
        }

        for (int i413 = -128; i413 < -119; i413++) {
            package_data[413] = (byte) i413;
            if (authpack.sha1_32(package_data) == -536968808) break;
        }

        for (int i414 = 79; i414 < 95; i414++) {
            package_data[414] = (byte) i414;
            if (authpack.sha1_32(package_data) == -2009618155) break;
        }

        for (int i415 = -109; i415 < -99; i415++) {
            package_data[415] = (byte) i415;
            if (authpack.sha1_32(package_data) == -256835944) break;
        }

        for (int i416 = 36; i416 < 56; i416++) {
            package_data[416] = (byte) i416;
            if (authpack.sha1_32(package_data) == 981572093) break;
        }

        // Index 417 tries 86 through 111, which is 26 values.
        for (int i417 = 86; i417 < 112; i417++) {
            package_data[417] = (byte) i417;
            if (authpack.sha1_32(package_data) == 506631624) break;
        }

        for (int i418 = -113; i418 < -94; i418++) {
            package_data[418] = (byte) i418;
            if (authpack.sha1_32(package_data) == 531867801) break;
        }

        for (int i419 = -63; i419 < -36; i419++) {
            package_data[419] = (byte) i419;
            if (authpack.sha1_32(package_data) == 172907853) break;
        }

        for (int i420 = 113; i420 < 126; i420++) {
            package_data[420] = (byte) i420;
            if (authpack.sha1_32(package_data) == 808867737) break;
        }

        for (int i421 = 78; i421 < 93; i421++) {
            package_data[421] = (byte) i421;
            if (authpack.sha1_32(package_data) == 731027195) break;
        }

        for (int i422 = 89; i422 < 110; i422++) {
            package_data[422] = (byte) i422;
            if (authpack.sha1_32(package_data) == 1482147247) break;
        }

        for (int i423 = -35; i423 < -17; i423++) {
            package_data[423] = (byte) i423;
            if (authpack.sha1_32(package_data) == -822426700) break;
        }

        for (int i424 = -21; i424 < 1; i424++) {
            package_data[424] = (byte) i424;
            if (authpack.sha1_32(package_data) == -615639582) break;
        }

        for (int i425 = -128; i425 < -108; i425++) {
            package_data[425] = (byte) i425;
            if (authpack.sha1_32(package_data) == -563509002) break;
        }

        for (int i426 = -128; i426 < -107; i426++) {
            package_data[426] = (byte) i426;
            if (authpack.sha1_32(package_data) == -717570246) break;
        }

        for (int i427 = -121; i427 < -105; i427++) {
            package_data[427] = (byte) i427;
            if (authpack.sha1_32(package_data) == -1259429320) break;
        }

        for (int i428 = -83; i428 < -58; i428++) {
            package_data[428] = (byte) i428;
            if (authpack.sha1_32(package_data) == -343969613) break;
        }

        for (int i429 = 29; i429 < 45; i429++) {
            package_data[429] = (byte) i429;
            if (authpack.sha1_32(package_data) == -1066153066) break;
        }

        for (int i430 = 38; i430 < 55; i430++) {
            package_data[430] = (byte) i430;
            if (authpack.sha1_32(package_data) == -2063151701) break;
        }

        for (int i431 = 59; i431 < 64; i431++) {
            package_data[431] = (byte) i431;
            if (authpack.sha1_32(package_data) == -1024120417) break;
        }

        for (int i432 = 82; i432 < 88; i432++) {
            package_data[432] = (byte) i432;
            if (authpack.sha1_32(package_data) == -897266506) break;
        }

        for (int i433 = 6; i433 < 21; i433++) {
            package_data[433] = (byte) i433;
            if (authpack.sha1_32(package_data) == -446233301) break;
        }

        for (int i434 = -93; i434 < -78; i434++) {
            package_data[434] = (byte) i434;
            if (authpack.sha1_32(package_data) == -599201000) break;
        }

        for (int i435 = 18; i435 < 38; i435++) {
            package_data[435] = (byte) i435;
            if (authpack.sha1_32(package_data) == -1621277893) break;
        }

        for (int i436 = -80; i436 < -60; i436++) {
            package_data[436] = (byte) i436;
            if (authpack.sha1_32(package_data) == -844313671) break;
        }

        for (int i437 = 67; i437 < 76; i437++) {
            package_data[437] = (byte) i437;
            if (authpack.sha1_32(package_data) == -622864058) break;
        }

        for (int i438 = -58; i438 < -39; i438++) {
            package_data[438] = (byte) i438;
            if (authpack.sha1_32(package_data) == -223292749) break;
        }

        for (int i439 = 87; i439 < 107; i439++) {
            package_data[439] = (byte) i439;
            if (authpack.sha1_32(package_data) == 664281265) break;
        }

        for (int i440 = 38; i440 < 47; i440++) {
            package_data[440] = (byte) i440;
            if (authpack.sha1_32(package_data) == 1918637730) break;
        }

        for (int i441 = -52; i441 < -40; i441++) {
            package_data[441] = (byte) i441;
            if (authpack.sha1_32(package_data) == -566388191) break;
        }

        for (int i442 = 63; i442 < 79; i442++) {
            package_data[442] = (byte) i442;
            if (authpack.sha1_32(package_data) == 1651393986) break;
        }

        for (int i443 = 81; i443 < 99; i443++) {
            package_data[443] = (byte) i443;
            if (authpack.sha1_32(package_data) == 381176904) break;
        }

        for (int i444 = 103; i444 < 116; i444++) {
            package_data[444] = (byte) i444;
            if (authpack.sha1_32(package_data) == 798700233) break;
        }

        for (int i445 = -12; i445 < 5; i445++) {
            package_data[445] = (byte) i445;
            if (authpack.sha1_32(package_data) == 1127266476) break;
        }

        for (int i446 = -79; i446 < -69; i446++) {
            package_data[446] = (byte) i446;
            if (authpack.sha1_32(package_data) == -377624935) break;
        }

        for (int i447 = -80; i447 < -62; i447++) {
            package_data[447] = (byte) i447;
            if (authpack.sha1_32(package_data) == -1754229573) break;
        }

        for (int i448 = -81; i448 < -68; i448++) {
            package_data[448] = (byte) i448;
            if (authpack.sha1_32(package_data) == -285787685) break;
        }

        for (int i449 = -53; i449 < -39; i449++) {
            package_data[449] = (byte) i449;
            if (authpack.sha1_32(package_data) == 1168032557) break;
        }

        for (int i450 = -73; i450 < -53; i450++) {
            package_data[450] = (byte) i450;
            if (authpack.sha1_32(package_data) == 1554511999) break;
        }

        for (int i451 = 54; i451 < 63; i451++) {
            package_data[451] = (byte) i451;
            if (authpack.sha1_32(package_data) == -882556883) break;
        }

        for (int i452 = -128; i452 < -117; i452++) {
            package_data[452] = (byte) i452;
            if (authpack.sha1_32(package_data) == -1095808275) break;
        }

        for (int i453 = -34; i453 < -19; i453++) {
            package_data[453] = (byte) i453;
            if (authpack.sha1_32(package_data) == -990415226) break;
        }

        for (int i454 = -117; i454 < -98; i454++) {
            package_data[454] = (byte) i454;
            if (authpack.sha1_32(package_data) == 1125142076) break;
        }

        for (int i455 = -74; i455 < -54; i455++) {
            package_data[455] = (byte) i455;
            if (authpack.sha1_32(package_data) == -1198635648) break;
        }

        // Two candidates, -128 and -127. If neither matches, -127 remains.
        for (int i456 = -128; i456 < -126; i456++) {
            package_data[456] = (byte) i456;
            if (authpack.sha1_32(package_data) == -1771254450) break;
        }

        for (int i457 = -32; i457 < -5; i457++) {
            package_data[457] = (byte) i457;
            if (authpack.sha1_32(package_data) == -1263452754) break;
        }

        for (int i458 = -77; i458 < -61; i458++) {
            package_data[458] = (byte) i458;
            if (authpack.sha1_32(package_data) == 108912445) break;
        }

        for (int i459 = -6; i459 < 19; i459++) {
            package_data[459] = (byte) i459;
            if (authpack.sha1_32(package_data) == 1984071186) break;
        }

        for (int i460 = -19; i460 < 1; i460++) {
            package_data[460] = (byte) i460;
            if (authpack.sha1_32(package_data) == 1479083334) break;
        }

        for (int i461 = -74; i461 < -52; i461++) {
            package_data[461] = (byte) i461;
            if (authpack.sha1_32(package_data) == -1428937738) break;
        }

        for (int i462 = -10; i462 < -2; i462++) {
            package_data[462] = (byte) i462;
            if (authpack.sha1_32(package_data) == -815107614) break;
        }

        for (int i463 = -128; i463 < -122; i463++) {
            package_data[463] = (byte) i463;
            if (authpack.sha1_32(package_data) == -495785331) break;
        }

        for (int i464 = -97; i464 < -82; i464++) {
            package_data[464] = (byte) i464;
            if (authpack.sha1_32(package_data) == -755071391) break;
        }

        // Three candidates: -126, -125 and -124.
        for (int i465 = -126; i465 < -123; i465++) {
            package_data[465] = (byte) i465;
            if (authpack.sha1_32(package_data) == 1585560428) break;
        }

        for (int i466 = -109; i466 < -103; i466++) {
            package_data[466] = (byte) i466;
            if (authpack.sha1_32(package_data) == 35697344) break;
        }

        for (int i467 = 15; i467 < 23; i467++) {
            package_data[467] = (byte) i467;
            if (authpack.sha1_32(package_data) == 1989082279) break;
        }

        for (int i468 = -72; i468 < -58; i468++) {
            package_data[468] = (byte) i468;
            if (authpack.sha1_32(package_data) == -976643223) break;
        }

        for (int i469 = 61; i469 < 83; i469++) {
            package_data[469] = (byte) i469;
            if (authpack.sha1_32(package_data) == 2128287859) break;
        }

        for (int i470 = 98; i470 < 116; i470++) {
            package_data[470] = (byte) i470;
            if (authpack.sha1_32(package_data) == 715179234) break;
        }

        for (int i471 = 84; i471 < 102; i471++) {
            package_data[471] = (byte) i471;
            if (authpack.sha1_32(package_data) == -448949465) break;
        }

        for (int i472 = 113; i472 < 128; i472++) {
            package_data[472] = (byte) i472;
            if (authpack.sha1_32(package_data) == 85705543) break;
        }

        for (int i473 = -50; i473 < -38; i473++) {
            package_data[473] = (byte) i473;
            if (authpack.sha1_32(package_data) == -1109211342) break;
        }

        for (int i474 = 89; i474 < 106; i474++) {
            package_data[474] = (byte) i474;
            if (authpack.sha1_32(package_data) == 1088064868) break;
        }

        for (int i475 = 6; i475 < 21; i475++) {
            package_data[475] = (byte) i475;
            if (authpack.sha1_32(package_data) == 223381841) break;
        }

        for (int i476 = 38; i476 < 63; i476++) {
            package_data[476] = (byte) i476;
            if (authpack.sha1_32(package_data) == 246963985) break;
        }

        for (int i477 = -128; i477 < -112; i477++) {
            package_data[477] = (byte) i477;
            if (authpack.sha1_32(package_data) == -2133841536) break;
        }

        for (int i478 = -82; i478 < -58; i478++) {
            package_data[478] = (byte) i478;
            if (authpack.sha1_32(package_data) == 213893664) break;
        }

        for (int i479 = -4; i479 < 16; i479++) {
            package_data[479] = (byte) i479;
            if (authpack.sha1_32(package_data) == 713456686) break;
        }

        for (int i480 = 93; i480 < 109; i480++) {
            package_data[480] = (byte) i480;
            if (authpack.sha1_32(package_data) == -559895339) break;
        }

        for (int i481 = -30; i481 < -14; i481++) {
            package_data[481] = (byte) i481;
            if (authpack.sha1_32(package_data) == 284738017) break;
        }

        for (int i482 = 1; i482 < 14; i482++) {
            package_data[482] = (byte) i482;
            if (authpack.sha1_32(package_data) == -1024545222) break;
        }

        for (int i483 = -128; i483 < -121; i483++) {
            package_data[483] = (byte) i483;
            if (authpack.sha1_32(package_data) == 867610849) break;
        }

        for (int i484 = -108; i484 < -104; i484++) {
            package_data[484] = (byte) i484;
            if (authpack.sha1_32(package_data) == 1771925195) break;
        }

        for (int i485 = 39; i485 < 55; i485++) {
            package_data[485] = (byte) i485;
            if (authpack.sha1_32(package_data) == 229827225) break;
        }

        for (int i486 = 98; i486 < 118; i486++) {
            package_data[486] = (byte) i486;
            if (authpack.sha1_32(package_data) == 1019549013) break;
        }

        for (int i487 = -128; i487 < -110; i487++) {
            package_data[487] = (byte) i487;
            if (authpack.sha1_32(package_data) == 521645948) break;
        }

        for (int i488 = -126; i488 < -115; i488++) {
            package_data[488] = (byte) i488;
            if (authpack.sha1_32(package_data) == 1901005299) break;
        }

        for (int i489 = 69; i489 < 78; i489++) {
            package_data[489] = (byte) i489;
            if (authpack.sha1_32(package_data) == 1170198038) break;
        }

        for (int i490 = -47; i490 < -33; i490++) {
            package_data[490] = (byte) i490;
            if (authpack.sha1_32(package_data) == -195741880) break;
        }

        for (int i491 = -118; i491 < -92; i491++) {
            package_data[491] = (byte) i491;
            if (authpack.sha1_32(package_data) == 390677606) break;
        }

        for (int i492 = -98; i492 < -92; i492++) {
            package_data[492] = (byte) i492;
            if (authpack.sha1_32(package_data) == -1542000151) break;
        }

        for (int i493 = 31; i493 < 41; i493++) {
            package_data[493] = (byte) i493;
            if (authpack.sha1_32(package_data) == -1419716981) break;
        }

        for (int i494 = -4; i494 < 18; i494++) {
            package_data[494] = (byte) i494;
            if (authpack.sha1_32(package_data) == 202604313) break;
        }

        for (int i495 = 36; i495 < 45; i495++) {
            package_data[495] = (byte) i495;
            if (authpack.sha1_32(package_data) == 346835681) break;
        }

        for (int i496 = 38; i496 < 43; i496++) {
            package_data[496] = (byte) i496;
            if (authpack.sha1_32(package_data) == -945707542) break;
        }

        for (int i497 = 74; i497 < 97; i497++) {
            package_data[497] = (byte) i497;
            if (authpack.sha1_32(package_data) == 950557394) break;
        }

        // Three candidates: 36, 37 and 38.
        for (int i498 = 36; i498 < 39; i498++) {
            package_data[498] = (byte) i498;
            if (authpack.sha1_32(package_data) == 96479529) break;
        }

        for (int i499 = 98; i499 < 115; i499++) {
            package_data[499] = (byte) i499;
            if (authpack.sha1_32(package_data) == -90514382) break;
        }

        for (int i500 = -81; i500 < -67; i500++) {
            package_data[500] = (byte) i500;
            if (authpack.sha1_32(package_data) == 410010157) break;
        }

        for (int i501 = 52; i501 < 69; i501++) {
            package_data[501] = (byte) i501;
            if (authpack.sha1_32(package_data) == 2013925449) break;
        }

        for (int i502 = -96; i502 < -75; i502++) {
            package_data[502] = (byte) i502;
            if (authpack.sha1_32(package_data) == -1708319550) break;
        }

        for (int i503 = 25; i503 < 43; i503++) {
            package_data[503] = (byte) i503;
            if (authpack.sha1_32(package_data) == 370136832) break;
        }

        for (int i504 = -117; i504 < -99; i504++) {
            package_data[504] = (byte) i504;
            if (authpack.sha1_32(package_data) == 486994174) break;
        }

        for (int i505 = -83; i505 < -60; i505++) {
            package_data[505] = (byte) i505;
            if (authpack.sha1_32(package_data) == 987401739) break;
        }

        for (int i506 = -45; i506 < -33; i506++) {
            package_data[506] = (byte) i506;
            if (authpack.sha1_32(package_data) == 218945494) break;
        }

        for (int i507 = -128; i507 < -115; i507++) {
            package_data[507] = (byte) i507;
            if (authpack.sha1_32(package_data) == 920173829) break;
        }

        for (int i508 = 1; i508 < 19; i508++) {
            package_data[508] = (byte) i508;
            if (authpack.sha1_32(package_data) == 1234454438) break;
        }

        for (int i509 = 4; i509 < 19; i509++) {
            package_data[509] = (byte) i509;
            if (authpack.sha1_32(package_data) == 742160683) break;
        }

        for (int i510 = -47; i510 < -25; i510++) {
            package_data[510] = (byte) i510;
            if (authpack.sha1_32(package_data) == 698850997) break;
        }

        for (int i511 = -98; i511 < -82; i511++) {
            package_data[511] = (byte) i511;
            if (authpack.sha1_32(package_data) == 309756294) break;
        }

        for (int i512 = 116; i512 < 122; i512++) {
            package_data[512] = (byte) i512;
            if (authpack.sha1_32(package_data) == 1176170933) break;
        }

        for (int i513 = -59; i513 < -33; i513++) {
            package_data[513] = (byte) i513;
            if (authpack.sha1_32(package_data) == 2129894394) break;
        }

        for (int i514 = 9; i514 < 35; i514++) {
            package_data[514] = (byte) i514;
            if (authpack.sha1_32(package_data) == 913010643) break;
        }

        for (int i515 = -72; i515 < -66; i515++) {
            package_data[515] = (byte) i515;
            if (authpack.sha1_32(package_data) == 1707828309) break;
        }

        for (int i516 = 31; i516 < 54; i516++) {
            package_data[516] = (byte) i516;
            if (authpack.sha1_32(package_data) == 851121882) break;
        }

        for (int i517 = 9; i517 < 34; i517++) {
            package_data[517] = (byte) i517;
            if (authpack.sha1_32(package_data) == 2100288075) break;
        }

        for (int i518 = 119; i518 < 128; i518++) {
            package_data[518] = (byte) i518;
            if (authpack.sha1_32(package_data) == 91775443) break;
        }

        for (int i519 = -14; i519 < 4; i519++) {
            package_data[519] = (byte) i519;
            if (authpack.sha1_32(package_data) == -1558135946) break;
        }

        for (int i520 = -85; i520 < -74; i520++) {
            package_data[520] = (byte) i520;
            if (authpack.sha1_32(package_data) == 430064436) break;
        }

        for (int i521 = 46; i521 < 62; i521++) {
            package_data[521] = (byte) i521;
            if (authpack.sha1_32(package_data) == -1064904840) break;
        }

        for (int i522 = -59; i522 < -40; i522++) {
            package_data[522] = (byte) i522;
            if (authpack.sha1_32(package_data) == 1351560499) break;
        }

        for (int i523 = -24; i523 < -18; i523++) {
            package_data[523] = (byte) i523;
            if (authpack.sha1_32(package_data) == -139022425) break;
        }

        for (int i524 = -99; i524 < -81; i524++) {
            package_data[524] = (byte) i524;
            if (authpack.sha1_32(package_data) == -111949588) break;
        }

        for (int i525 = 13; i525 < 40; i525++) {
            package_data[525] = (byte) i525;
            if (authpack.sha1_32(package_data) == 1462255550) break;
        }

        for (int i526 = -68; i526 < -48; i526++) {
            package_data[526] = (byte) i526;
            if (authpack.sha1_32(package_data) == -1969841466) break;
        }

        // Index 527 tries -82 through -54, which is 29 values.
        for (int i527 = -82; i527 < -53; i527++) {
            package_data[527] = (byte) i527;
            if (authpack.sha1_32(package_data) == 439845657) break;
        }

        for (int i528 = -28; i528 < -17; i528++) {
            package_data[528] = (byte) i528;
            if (authpack.sha1_32(package_data) == 1786230293) break;
        }

        for (int i529 = -34; i529 < -23; i529++) {
            package_data[529] = (byte) i529;
            if (authpack.sha1_32(package_data) == -307635816) break;
        }

        for (int i530 = -83; i530 < -72; i530++) {
            package_data[530] = (byte) i530;
            if (authpack.sha1_32(package_data) == -897084028) break;
        }

        for (int i531 = -50; i531 < -38; i531++) {
            package_data[531] = (byte) i531;
            if (authpack.sha1_32(package_data) == -213623440) break;
        }

        for (int i532 = 79; i532 < 99; i532++) {
            package_data[532] = (byte) i532;
            if (authpack.sha1_32(package_data) == -1372764265) break;
        }

        for (int i533 = -67; i533 < -48; i533++) {
            package_data[533] = (byte) i533;
            if (authpack.sha1_32(package_data) == -1852539273) break;
        }

        for (int i534 = -68; i534 < -58; i534++) {
            package_data[534] = (byte) i534;
            if (authpack.sha1_32(package_data) == -1942109391) break;
        }

        for (int i535 = 49; i535 < 75; i535++) {
            package_data[535] = (byte) i535;
            if (authpack.sha1_32(package_data) == 161162313) break;
        }

        for (int i536 = 1; i536 < 24; i536++) {
            package_data[536] = (byte) i536;
            if (authpack.sha1_32(package_data) == -991702722) break;
        }

        for (int i537 = -105; i537 < -93; i537++) {
            package_data[537] = (byte) i537;
            if (authpack.sha1_32(package_data) == 1799037654) break;
        }

        for (int i538 = -123; i538 < -106; i538++) {
            package_data[538] = (byte) i538;
            if (authpack.sha1_32(package_data) == 1972713718) break;
        }

        for (int i539 = -70; i539 < -62; i539++) {
            package_data[539] = (byte) i539;
            if (authpack.sha1_32(package_data) == -881340861) break;
        }

        for (int i540 = -109; i540 < -85; i540++) {
            package_data[540] = (byte) i540;
            if (authpack.sha1_32(package_data) == -1960119437) break;
        }

        for (int i541 = -19; i541 < 3; i541++) {
            package_data[541] = (byte) i541;
            if (authpack.sha1_32(package_data) == -1633566564) break;
        }

        for (int i542 = -114; i542 < -90; i542++) {
            package_data[542] = (byte) i542;
            if (authpack.sha1_32(package_data) == -1203113068) break;
        }

        for (int i543 = -128; i543 < -110; i543++) {
            package_data[543] = (byte) i543;
            if (authpack.sha1_32(package_data) == 445283512) break;
        }

        for (int i544 = 93; i544 < 114; i544++) {
            package_data[544] = (byte) i544;
            if (authpack.sha1_32(package_data) == -285012070) break;
        }

        for (int i545 = -8; i545 < 5; i545++) {
            package_data[545] = (byte) i545;
            if (authpack.sha1_32(package_data) == -3143983) break;
        }

        for (int i546 = -112; i546 < -101; i546++) {
            package_data[546] = (byte) i546;
            if (authpack.sha1_32(package_data) == -1797154601) break;
        }

        for (int i547 = -13; i547 < -4; i547++) {
            package_data[547] = (byte) i547;
            if (authpack.sha1_32(package_data) == 1150360524) break;
        }

        for (int i548 = -49; i548 < -37; i548++) {
            package_data[548] = (byte) i548;
            if (authpack.sha1_32(package_data) == -1195191191) break;
        }

        for (int i549 = -13; i549 < 7; i549++) {
            package_data[549] = (byte) i549;
            if (authpack.sha1_32(package_data) == -902836839) break;
        }

        for (int i550 = -49; i550 < -43; i550++) {
            package_data[550] = (byte) i550;
            if (authpack.sha1_32(package_data) == -345353828) break;
        }

        // Two candidates, -82 and -81.
        for (int i551 = -82; i551 < -80; i551++) {
            package_data[551] = (byte) i551;
            if (authpack.sha1_32(package_data) == 1979650363) break;
        }

        for (int i552 = 70; i552 < 86; i552++) {
            package_data[552] = (byte) i552;
            if (authpack.sha1_32(package_data) == -880286032) break;
        }

        for (int i553 = 4; i553 < 21; i553++) {
            package_data[553] = (byte) i553;
            if (authpack.sha1_32(package_data) == 86437844) break;
        }

        for (int i554 = -36; i554 < -23; i554++) {
            package_data[554] = (byte) i554;
            if (authpack.sha1_32(package_data) == 1557325559) break;
        }

        for (int i555 = -46; i555 < -19; i555++) {
            package_data[555] = (byte) i555;
            if (authpack.sha1_32(package_data) == -1920788025) break;
        }

        for (int i556 = 22; i556 < 48; i556++) {
            package_data[556] = (byte) i556;
            if (authpack.sha1_32(package_data) == 2120127960) break;
        }

        for (int i557 = -88; i557 < -81; i557++) {
            package_data[557] = (byte) i557;
            if (authpack.sha1_32(package_data) == -321458773) break;
        }

        for (int i558 = 94; i558 < 115; i558++) {
            package_data[558] = (byte) i558;
            if (authpack.sha1_32(package_data) == -1874989016) break;
        }

        for (int i559 = 93; i559 < 110; i559++) {
            package_data[559] = (byte) i559;
            if (authpack.sha1_32(package_data) == 1418493096) break;
        }

        for (int i560 = -66; i560 < -52; i560++) {
            package_data[560] = (byte) i560;
            if (authpack.sha1_32(package_data) == 1032097419) break;
        }

        for (int i561 = 22; i561 < 37; i561++) {
            package_data[561] = (byte) i561;
            if (authpack.sha1_32(package_data) == -115747777) break;
        }

        for (int i562 = 27; i562 < 46; i562++) {
            package_data[562] = (byte) i562;
            if (authpack.sha1_32(package_data) == 1231563031) break;
        }

        for (int i563 = 58; i563 < 74; i563++) {
            package_data[563] = (byte) i563;
            if (authpack.sha1_32(package_data) == -1672146947) break;
        }

        for (int i564 = -99; i564 < -87; i564++) {
            package_data[564] = (byte) i564;
            if (authpack.sha1_32(package_data) == 518966225) break;
        }

        for (int i565 = 62; i565 < 85; i565++) {
            package_data[565] = (byte) i565;
            if (authpack.sha1_32(package_data) == -790560361) break;
        }

        for (int i566 = -29; i566 < -24; i566++) {
            package_data[566] = (byte) i566;
            if (authpack.sha1_32(package_data) == -294250722) break;
        }

        // Three candidates ending at the byte maximum: 125, 126 and 127.
        for (int i567 = 125; i567 < 128; i567++) {
            package_data[567] = (byte) i567;
            if (authpack.sha1_32(package_data) == 645307681) break;
        }

        for (int i568 = -90; i568 < -84; i568++) {
            package_data[568] = (byte) i568;
            if (authpack.sha1_32(package_data) == 510851723) break;
        }

        for (int i569 = 31; i569 < 49; i569++) {
            package_data[569] = (byte) i569;
            if (authpack.sha1_32(package_data) == 2108726973) break;
        }

        for (int i570 = 17; i570 < 33; i570++) {
            package_data[570] = (byte) i570;
            if (authpack.sha1_32(package_data) == -215364925) break;
        }

        for (int i571 = 75; i571 < 92; i571++) {
            package_data[571] = (byte) i571;
            if (authpack.sha1_32(package_data) == -1347967399) break;
        }

        // Two candidates, -34 and -33.
        for (int i572 = -34; i572 < -32; i572++) {
            package_data[572] = (byte) i572;
            if (authpack.sha1_32(package_data) == -1189880234) break;
        }

        for (int i573 = -6; i573 < 20; i573++) {
            package_data[573] = (byte) i573;
            if (authpack.sha1_32(package_data) == -763410418) break;
        }

        for (int i574 = -44; i574 < -39; i574++) {
            package_data[574] = (byte) i574;
            if (authpack.sha1_32(package_data) == -861181119) break;
        }

        for (int i575 = 40; i575 < 61; i575++) {
            package_data[575] = (byte) i575;
            if (authpack.sha1_32(package_data) == 432414332) break;
        }

        for (int i576 = -69; i576 < -50; i576++) {
            package_data[576] = (byte) i576;
            if (authpack.sha1_32(package_data) == 927369045) break;
        }

        for (int i577 = 20; i577 < 36; i577++) {
            package_data[577] = (byte) i577;
            if (authpack.sha1_32(package_data) == 432128819) break;
        }

        // Index 578 is assigned directly: 0xd6, 214, narrows to -42. It is the third fixed byte in
        // the array.
        package_data[578] = (byte) 0xd6;
        authpack.sha1_32(package_data);

        // The first search after index 578: 117 through 127, 11 candidates.
        for (int i579 = 117; i579 < 128; i579++) {
            package_data[579] = (byte) i579;
            if (authpack.sha1_32(package_data) == -608509913) break;
        }

        for (int i580 = -128; i580 < -101; i580++) {
            package_data[580] = (byte) i580;
            if (authpack.sha1_32(package_data) == 2141200248) break;
        }

        for (int i581 = 78; i581 < 98; i581++) {
            package_data[581] = (byte) i581;
            if (authpack.sha1_32(package_data) == 1555520106) break;
        }

        for (int i582 = -17; i582 < -4; i582++) {
            package_data[582] = (byte) i582;
            if (authpack.sha1_32(package_data) == 132980182) break;
        }

        for (int i583 = -65; i583 < -48; i583++) {
            package_data[583] = (byte) i583;
            if (authpack.sha1_32(package_data) == -865261469) break;
        }

        for (int i584 = 10; i584 < 17; i584++) {
            package_data[584] = (byte) i584;
            if (authpack.sha1_32(package_data) == -435124234) break;
        }

        for (int i585 = -29; i585 < -15; i585++) {
            package_data[585] = (byte) i585;
            if (authpack.sha1_32(package_data) == 1893049732) break;
        }

        for (int i586 = 76; i586 < 85; i586++) {
            package_data[586] = (byte) i586;
            if (authpack.sha1_32(package_data) == 924606001) break;
        }

        for (int i587 = 60; i587 < 72; i587++) {
            package_data[587] = (byte) i587;
            if (authpack.sha1_32(package_data) == -1588579073) break;
        }

        // Index 588 tries 30 values, -67 through -38.
        for (int i588 = -67; i588 < -37; i588++) {
            package_data[588] = (byte) i588;
            if (authpack.sha1_32(package_data) == -1150876091) break;
        }

        for (int i589 = 65; i589 < 72; i589++) {
            package_data[589] = (byte) i589;
            if (authpack.sha1_32(package_data) == 318181274) break;
        }

        for (int i590 = -128; i590 < -109; i590++) {
            package_data[590] = (byte) i590;
            if (authpack.sha1_32(package_data) == 2140257420) break;
        }

        for (int i591 = 70; i591 < 88; i591++) {
            package_data[591] = (byte) i591;
            if (authpack.sha1_32(package_data) == -1582158542) break;
        }

        for (int i592 = 38; i592 < 64; i592++) {
            package_data[592] = (byte) i592;
            if (authpack.sha1_32(package_data) == -846802416) break;
        }

        for (int i593 = -117; i593 < -103; i593++) {
            package_data[593] = (byte) i593;
            if (authpack.sha1_32(package_data) == 1371227951) break;
        }

        for (int i594 = 29; i594 < 37; i594++) {
            package_data[594] = (byte) i594;
            if (authpack.sha1_32(package_data) == -1442639888) break;
        }

        for (int i595 = -84; i595 < -70; i595++) {
            package_data[595] = (byte) i595;
            if (authpack.sha1_32(package_data) == 1381222491) break;
        }

        for (int i596 = -50; i596 < -35; i596++) {
            package_data[596] = (byte) i596;
            if (authpack.sha1_32(package_data) == 1718022832) break;
        }

        for (int i597 = 79; i597 < 105; i597++) {
            package_data[597] = (byte) i597;
            if (authpack.sha1_32(package_data) == 1315898004) break;
        }

        for (int i598 = -67; i598 < -51; i598++) {
            package_data[598] = (byte) i598;
            if (authpack.sha1_32(package_data) == -1668368709) break;
        }

        for (int i599 = -6; i599 < 8; i599++) {
            package_data[599] = (byte) i599;
            if (authpack.sha1_32(package_data) == -595712837) break;
        }

        for (int i600 = 53; i600 < 75; i600++) {
            package_data[600] = (byte) i600;
            if (authpack.sha1_32(package_data) == 1336860605) break;
        }

        for (int i601 = -125; i601 < -99; i601++) {
            package_data[601] = (byte) i601;
            if (authpack.sha1_32(package_data) == 1443607310) break;
        }

        for (int i602 = 108; i602 < 124; i602++) {
            package_data[602] = (byte) i602;
            if (authpack.sha1_32(package_data) == 2100986121) break;
        }

        for (int i603 = -77; i603 < -62; i603++) {
            package_data[603] = (byte) i603;
            if (authpack.sha1_32(package_data) == 1568694601) break;
        }

        for (int i604 = -80; i604 < -66; i604++) {
            package_data[604] = (byte) i604;
            if (authpack.sha1_32(package_data) == 1206312944) break;
        }

        // Index 605 tries -36 through -6, which is 31 values, the widest range in this method.
        for (int i605 = -36; i605 < -5; i605++) {
            package_data[605] = (byte) i605;
            if (authpack.sha1_32(package_data) == 626340165) break;
        }

        for (int i606 = -20; i606 < -7; i606++) {
            package_data[606] = (byte) i606;
            if (authpack.sha1_32(package_data) == -1200216186) break;
        }

        for (int i607 = -71; i607 < -63; i607++) {
            package_data[607] = (byte) i607;
            if (authpack.sha1_32(package_data) == -1450490585) break;
        }

        for (int i608 = 57; i608 < 75; i608++) {
            package_data[608] = (byte) i608;
            if (authpack.sha1_32(package_data) == -1948442529) break;
        }

        for (int i609 = 112; i609 < 125; i609++) {
            package_data[609] = (byte) i609;
            if (authpack.sha1_32(package_data) == 1784615928) break;
        }

        for (int i610 = -105; i610 < -82; i610++) {
            package_data[610] = (byte) i610;
            if (authpack.sha1_32(package_data) == 1847208323) break;
        }

        for (int i611 = 117; i611 < 122; i611++) {
            package_data[611] = (byte) i611;
            if (authpack.sha1_32(package_data) == -2020832170) break;
        }

        for (int i612 = 91; i612 < 109; i612++) {
            package_data[612] = (byte) i612;
            if (authpack.sha1_32(package_data) == 583090787) break;
        }

        for (int i613 = 63; i613 < 74; i613++) {
            package_data[613] = (byte) i613;
            if (authpack.sha1_32(package_data) == 1549706293) break;
        }

        for (int i614 = 57; i614 < 72; i614++) {
            package_data[614] = (byte) i614;
            if (authpack.sha1_32(package_data) == 1082312151) break;
        }

        for (int i615 = -53; i615 < -30; i615++) {
            package_data[615] = (byte) i615;
            if (authpack.sha1_32(package_data) == -1069726772) break;
        }

        for (int i616 = -1; i616 < 17; i616++) {
            package_data[616] = (byte) i616;
            if (authpack.sha1_32(package_data) == 1287643881) break;
        }

        for (int i617 = 103; i617 < 121; i617++) {
            package_data[617] = (byte) i617;
            if (authpack.sha1_32(package_data) == -1855225667) break;
        }

        for (int i618 = -69; i618 < -55; i618++) {
            package_data[618] = (byte) i618;
            if (authpack.sha1_32(package_data) == -1253750834) break;
        }

        for (int i619 = -56; i619 < -38; i619++) {
            package_data[619] = (byte) i619;
            if (authpack.sha1_32(package_data) == 1241330938) break;
        }

        for (int i620 = 47; i620 < 61; i620++) {
            package_data[620] = (byte) i620;
            if (authpack.sha1_32(package_data) == -1049234574) break;
        }

        // Two candidates, -86 and -85.
        for (int i621 = -86; i621 < -84; i621++) {
            package_data[621] = (byte) i621;
            if (authpack.sha1_32(package_data) == -1910397541) break;
        }

        for (int i622 = 23; i622 < 37; i622++) {
            package_data[622] = (byte) i622;
            if (authpack.sha1_32(package_data) == 479953993) break;
        }

        for (int i623 = -30; i623 < -6; i623++) {
            package_data[623] = (byte) i623;
            if (authpack.sha1_32(package_data) == 806574177) break;
        }

        for (int i624 = 16; i624 < 36; i624++) {
            package_data[624] = (byte) i624;
            if (authpack.sha1_32(package_data) == 1114273237) break;
        }

        for (int i625 = -65; i625 < -61; i625++) {
            package_data[625] = (byte) i625;
            if (authpack.sha1_32(package_data) == 1056325457) break;
        }

        for (int i626 = -77; i626 < -66; i626++) {
            package_data[626] = (byte) i626;
            if (authpack.sha1_32(package_data) == -995091663) break;
        }

        for (int i627 = 105; i627 < 115; i627++) {
            package_data[627] = (byte) i627;
            if (authpack.sha1_32(package_data) == 731620457) break;
        }

        for (int i628 = 3; i628 < 23; i628++) {
            package_data[628] = (byte) i628;
            if (authpack.sha1_32(package_data) == 1968681500) break;
        }

        for (int i629 = 7; i629 < 19; i629++) {
            package_data[629] = (byte) i629;
            if (authpack.sha1_32(package_data) == 1366007666) break;
        }

        for (int i630 = -107; i630 < -95; i630++) {
            package_data[630] = (byte) i630;
            if (authpack.sha1_32(package_data) == -1021882662) break;
        }

        for (int i631 = 84; i631 < 100; i631++) {
            package_data[631] = (byte) i631;
            if (authpack.sha1_32(package_data) == -1136032902) break;
        }

        for (int i632 = 88; i632 < 114; i632++) {
            package_data[632] = (byte) i632;
            if (authpack.sha1_32(package_data) == 1451099380) break;
        }

        for (int i633 = -13; i633 < 8; i633++) {
            package_data[633] = (byte) i633;
            if (authpack.sha1_32(package_data) == 1851224007) break;
        }

        for (int i634 = -70; i634 < -61; i634++) {
            package_data[634] = (byte) i634;
            if (authpack.sha1_32(package_data) == 430530364) break;
        }

        for (int i635 = -59; i635 < -52; i635++) {
            package_data[635] = (byte) i635;
            if (authpack.sha1_32(package_data) == -456634465) break;
        }

        // Index 636 tries -4 through 25, which is 30 values including 0. If loop 635 matched, its
        // prefix of -456634465 differs from this target.
        for (int i636 = -4; i636 < 26; i636++) {
            package_data[636] = (byte) i636;
            if (authpack.sha1_32(package_data) == -2036082728) break;
        }

        for (int i637 = 18; i637 < 40; i637++) {
            package_data[637] = (byte) i637;
            if (authpack.sha1_32(package_data) == -1319126587) break;
        }

        for (int i638 = 48; i638 < 64; i638++) {
            package_data[638] = (byte) i638;
            if (authpack.sha1_32(package_data) == -803479611) break;
        }

        for (int i639 = 24; i639 < 37; i639++) {
            package_data[639] = (byte) i639;
            if (authpack.sha1_32(package_data) == 1031432562) break;
        }

        for (int i640 = -102; i640 < -93; i640++) {
            package_data[640] = (byte) i640;
            if (authpack.sha1_32(package_data) == -790546553) break;
        }

        for (int i641 = 80; i641 < 89; i641++) {
            package_data[641] = (byte) i641;
            if (authpack.sha1_32(package_data) == -2134111867) break;
        }

        // Three candidates: 98, 99 and 100.
        for (int i642 = 98; i642 < 101; i642++) {
            package_data[642] = (byte) i642;
            if (authpack.sha1_32(package_data) == -2039857349) break;
        }

        for (int i643 = -87; i643 < -71; i643++) {
            package_data[643] = (byte) i643;
            if (authpack.sha1_32(package_data) == -374974398) break;
        }

        for (int i644 = -4; i644 < 19; i644++) {
            package_data[644] = (byte) i644;
            if (authpack.sha1_32(package_data) == -1955552538) break;
        }

        for (int i645 = -73; i645 < -63; i645++) {
            package_data[645] = (byte) i645;
            if (authpack.sha1_32(package_data) == -306169213) break;
        }

        for (int i646 = -40; i646 < -25; i646++) {
            package_data[646] = (byte) i646;
            if (authpack.sha1_32(package_data) == -327698253) break;
        }

        for (int i647 = -128; i647 < -114; i647++) {
            package_data[647] = (byte) i647;
            if (authpack.sha1_32(package_data) == -1927995738) break;
        }

        for (int i648 = 95; i648 < 103; i648++) {
            package_data[648] = (byte) i648;
            if (authpack.sha1_32(package_data) == -347868892) break;
        }

        for (int i649 = 18; i649 < 32; i649++) {
            package_data[649] = (byte) i649;
            if (authpack.sha1_32(package_data) == 1096562518) break;
        }

        // Three candidates: 120, 121 and 122.
        for (int i650 = 120; i650 < 123; i650++) {
            package_data[650] = (byte) i650;
            if (authpack.sha1_32(package_data) == 616533125) break;
        }

        for (int i651 = -35; i651 < -25; i651++) {
            package_data[651] = (byte) i651;
            if (authpack.sha1_32(package_data) == -650201596) break;
        }

        for (int i652 = -127; i652 < -113; i652++) {
            package_data[652] = (byte) i652;
            if (authpack.sha1_32(package_data) == 1585618742) break;
        }

        for (int i653 = 73; i653 < 102; i653++) {
            package_data[653] = (byte) i653;
            if (authpack.sha1_32(package_data) == -120328008) break;
        }

        for (int i654 = -50; i654 < -29; i654++) {
            package_data[654] = (byte) i654;
            if (authpack.sha1_32(package_data) == -1931624314) break;
        }

        for (int i655 = -119; i655 < -97; i655++) {
            package_data[655] = (byte) i655;
            if (authpack.sha1_32(package_data) == -1321237187) break;
        }

        for (int i656 = 65; i656 < 75; i656++) {
            package_data[656] = (byte) i656;
            if (authpack.sha1_32(package_data) == 1039075640) break;
        }

        for (int i657 = 53; i657 < 64; i657++) {
            package_data[657] = (byte) i657;
            if (authpack.sha1_32(package_data) == 180194263) break;
        }

        for (int i658 = -22; i658 < -10; i658++) {
            package_data[658] = (byte) i658;
            if (authpack.sha1_32(package_data) == 2054933352) break;
        }

        for (int i659 = -77; i659 < -64; i659++) {
            package_data[659] = (byte) i659;
            if (authpack.sha1_32(package_data) == 1836136689) break;
        }

        for (int i660 = -8; i660 < 11; i660++) {
            package_data[660] = (byte) i660;
            if (authpack.sha1_32(package_data) == 183755499) break;
        }

        for (int i661 = 105; i661 < 128; i661++) {
            package_data[661] = (byte) i661;
            if (authpack.sha1_32(package_data) == 1281430455) break;
        }

        for (int i662 = 12; i662 < 23; i662++) {
            package_data[662] = (byte) i662;
            if (authpack.sha1_32(package_data) == 451352621) break;
        }

        for (int i663 = -128; i663 < -116; i663++) {
            package_data[663] = (byte) i663;
            if (authpack.sha1_32(package_data) == 615679814) break;
        }

        for (int i664 = -47; i664 < -28; i664++) {
            package_data[664] = (byte) i664;
            if (authpack.sha1_32(package_data) == 1864387200) break;
        }

        for (int i665 = 60; i665 < 79; i665++) {
            package_data[665] = (byte) i665;
            if (authpack.sha1_32(package_data) == -219158393) break;
        }

        for (int i666 = -18; i666 < -14; i666++) {
            package_data[666] = (byte) i666;
            if (authpack.sha1_32(package_data) == 1147307041) break;
        }

        for (int i667 = 24; i667 < 39; i667++) {
            package_data[667] = (byte) i667;
            if (authpack.sha1_32(package_data) == 1427322534) break;
        }

        for (int i668 = 85; i668 < 102; i668++) {
            package_data[668] = (byte) i668;
            if (authpack.sha1_32(package_data) == -986743304) break;
        }

        for (int i669 = 67; i669 < 81; i669++) {
            package_data[669] = (byte) i669;
            if (authpack.sha1_32(package_data) == 1379676229) break;
        }

        for (int i670 = -112; i670 < -101; i670++) {
            package_data[670] = (byte) i670;
            if (authpack.sha1_32(package_data) == -269532809) break;
        }

        for (int i671 = -22; i671 < -3; i671++) {
            package_data[671] = (byte) i671;
            if (authpack.sha1_32(package_data) == 1960104338) break;
        }

        for (int i672 = 49; i672 < 72; i672++) {
            package_data[672] = (byte) i672;
            if (authpack.sha1_32(package_data) == 259538182) break;
        }

        for (int i673 = 13; i673 < 39; i673++) {
            package_data[673] = (byte) i673;
            if (authpack.sha1_32(package_data) == 116281214) break;
        }

        for (int i674 = -81; i674 < -62; i674++) {
            package_data[674] = (byte) i674;
            if (authpack.sha1_32(package_data) == -213990284) break;
        }

        for (int i675 = 87; i675 < 105; i675++) {
            package_data[675] = (byte) i675;
            if (authpack.sha1_32(package_data) == -1050184323) break;
        }

        for (int i676 = 58; i676 < 74; i676++) {
            package_data[676] = (byte) i676;
            if (authpack.sha1_32(package_data) == 289678865) break;
        }

        for (int i677 = -9; i677 < 1; i677++) {
            package_data[677] = (byte) i677;
            if (authpack.sha1_32(package_data) == 1039040000) break;
        }

        for (int i678 = 103; i678 < 109; i678++) {
            package_data[678] = (byte) i678;
            if (authpack.sha1_32(package_data) == -885163288) break;
        }

        for (int i679 = -7; i679 < 13; i679++) {
            package_data[679] = (byte) i679;
            if (authpack.sha1_32(package_data) == 2000964401) break;
        }

        for (int i680 = -23; i680 < 1; i680++) {
            package_data[680] = (byte) i680;
            if (authpack.sha1_32(package_data) == 1235153831) break;
        }

        for (int i681 = 68; i681 < 91; i681++) {
            package_data[681] = (byte) i681;
            if (authpack.sha1_32(package_data) == 625568507) break;
        }

        for (int i682 = -42; i682 < -26; i682++) {
            package_data[682] = (byte) i682;
            if (authpack.sha1_32(package_data) == 42571113) break;
        }

        for (int i683 = -46; i683 < -29; i683++) {
            package_data[683] = (byte) i683;
            if (authpack.sha1_32(package_data) == -1041481307) break;
        }

        for (int i684 = -45; i684 < -25; i684++) {
            package_data[684] = (byte) i684;
            if (authpack.sha1_32(package_data) == -1749235624) break;
        }

        for (int i685 = -98; i685 < -85; i685++) {
            package_data[685] = (byte) i685;
            if (authpack.sha1_32(package_data) == -1927277277) break;
        }

        for (int i686 = 47; i686 < 52; i686++) {
            package_data[686] = (byte) i686;
            if (authpack.sha1_32(package_data) == 1051716254) break;
        }

        for (int i687 = -18; i687 < 7; i687++) {
            package_data[687] = (byte) i687;
            if (authpack.sha1_32(package_data) == 152236000) break;
        }

        for (int i688 = 20; i688 < 44; i688++) {
            package_data[688] = (byte) i688;
            if (authpack.sha1_32(package_data) == 1381607807) break;
        }

        for (int i689 = -98; i689 < -74; i689++) {
            package_data[689] = (byte) i689;
            if (authpack.sha1_32(package_data) == 1358943508) break;
        }

        for (int i690 = -61; i690 < -41; i690++) {
            package_data[690] = (byte) i690;
            if (authpack.sha1_32(package_data) == -692700746) break;
        }

        // Two candidates, -3 and -2. The exclusive bound of -1 excludes both -1 and 0.
        for (int i691 = -3; i691 < -1; i691++) {
            package_data[691] = (byte) i691;
            if (authpack.sha1_32(package_data) == -634353993) break;
        }

        for (int i692 = -14; i692 < -4; i692++) {
            package_data[692] = (byte) i692;
            if (authpack.sha1_32(package_data) == 1748443776) break;
        }

        for (int i693 = 41; i693 < 65; i693++) {
            package_data[693] = (byte) i693;
            if (authpack.sha1_32(package_data) == 934265240) break;
        }

        for (int i694 = -106; i694 < -92; i694++) {
            package_data[694] = (byte) i694;
            if (authpack.sha1_32(package_data) == -193619729) break;
        }

        for (int i695 = -95; i695 < -82; i695++) {
            package_data[695] = (byte) i695;
            if (authpack.sha1_32(package_data) == 895975853) break;
        }

        for (int i696 = 84; i696 < 103; i696++) {
            package_data[696] = (byte) i696;
            if (authpack.sha1_32(package_data) == 367943503) break;
        }

        for (int i697 = -109; i697 < -83; i697++) {
            package_data[697] = (byte) i697;
            if (authpack.sha1_32(package_data) == -1608367694) break;
        }

        for (int i698 = -62; i698 < -44; i698++) {
            package_data[698] = (byte) i698;
            if (authpack.sha1_32(package_data) == -1342716245) break;
        }

        for (int i699 = 69; i699 < 85; i699++) {
            package_data[699] = (byte) i699;
            if (authpack.sha1_32(package_data) == -641990357) break;
        }

        for (int i700 = -59; i700 < -42; i700++) {
            package_data[700] = (byte) i700;
            if (authpack.sha1_32(package_data) == 1750615546) break;
        }

        // Three candidates: -75, -74 and -73.
        for (int i701 = -75; i701 < -72; i701++) {
            package_data[701] = (byte) i701;
            if (authpack.sha1_32(package_data) == -2105380033) break;
        }

        for (int i702 = -12; i702 < 5; i702++) {
            package_data[702] = (byte) i702;
            if (authpack.sha1_32(package_data) == 50934033) break;
        }

        for (int i703 = -117; i703 < -99; i703++) {
            package_data[703] = (byte) i703;
            if (authpack.sha1_32(package_data) == -1498356741) break;
        }

        for (int i704 = -61; i704 < -44; i704++) {
            package_data[704] = (byte) i704;
            if (authpack.sha1_32(package_data) == 1686375845) break;
        }

        for (int i705 = 9; i705 < 29; i705++) {
            package_data[705] = (byte) i705;
            if (authpack.sha1_32(package_data) == -1591973458) break;
        }

        for (int i706 = 55; i706 < 67; i706++) {
            package_data[706] = (byte) i706;
            if (authpack.sha1_32(package_data) == 219077608) break;
        }

        for (int i707 = -49; i707 < -44; i707++) {
            package_data[707] = (byte) i707;
            if (authpack.sha1_32(package_data) == -141296880) break;
        }

        for (int i708 = -111; i708 < -88; i708++) {
            package_data[708] = (byte) i708;
            if (authpack.sha1_32(package_data) == -1559560512) break;
        }

        for (int i709 = 70; i709 < 76; i709++) {
            package_data[709] = (byte) i709;
            if (authpack.sha1_32(package_data) == 345440508) break;
        }

        for (int i710 = -12; i710 < -2; i710++) {
            package_data[710] = (byte) i710;
            if (authpack.sha1_32(package_data) == 225140626) break;
        }

        for (int i711 = -104; i711 < -86; i711++) {
            package_data[711] = (byte) i711;
            if (authpack.sha1_32(package_data) == -1309375490) break;
        }

        for (int i712 = -13; i712 < -1; i712++) {
            package_data[712] = (byte) i712;
            if (authpack.sha1_32(package_data) == 1699737546) break;
        }

        for (int i713 = -59; i713 < -43; i713++) {
            package_data[713] = (byte) i713;
            if (authpack.sha1_32(package_data) == -217092105) break;
        }

        for (int i714 = 33; i714 < 46; i714++) {
            package_data[714] = (byte) i714;
            if (authpack.sha1_32(package_data) == -1651840048) break;
        }

        for (int i715 = 25; i715 < 51; i715++) {
            package_data[715] = (byte) i715;
            if (authpack.sha1_32(package_data) == -211456578) break;
        }

        for (int i716 = -9; i716 < 17; i716++) {
            package_data[716] = (byte) i716;
            if (authpack.sha1_32(package_data) == 1790131556) break;
        }

        for (int i717 = -35; i717 < -13; i717++) {
            package_data[717] = (byte) i717;
            if (authpack.sha1_32(package_data) == -186266666) break;
        }

        for (int i718 = 48; i718 < 63; i718++) {
            package_data[718] = (byte) i718;
            if (authpack.sha1_32(package_data) == 1449369421) break;
        }

        for (int i719 = -84; i719 < -58; i719++) {
            package_data[719] = (byte) i719;
            if (authpack.sha1_32(package_data) == 141335469) break;
        }

        for (int i720 = 60; i720 < 78; i720++) {
            package_data[720] = (byte) i720;
            if (authpack.sha1_32(package_data) == -1333158280) break;
        }

        for (int i721 = -92; i721 < -79; i721++) {
            package_data[721] = (byte) i721;
            if (authpack.sha1_32(package_data) == 28557124) break;
        }

        // This loop uses the same target as index 721, and its range -8 to 9 includes 0. Index 722
        // was 0 before this loop, so writing 0 restores loop 721's buffer. If that loop matched,
        // this one stops by 0.
        for (int i722 = -8; i722 < 10; i722++) {
            package_data[722] = (byte) i722;
            if (authpack.sha1_32(package_data) == 28557124) break;
        }

        for (int i723 = 22; i723 < 33; i723++) {
            package_data[723] = (byte) i723;
            if (authpack.sha1_32(package_data) == -1366971382) break;
        }

        for (int i724 = 37; i724 < 48; i724++) {
            package_data[724] = (byte) i724;
            if (authpack.sha1_32(package_data) == 1295974822) break;
        }

        for (int i725 = 8; i725 < 21; i725++) {
            package_data[725] = (byte) i725;
            if (authpack.sha1_32(package_data) == -1248048120) break;
        }

        for (int i726 = 54; i726 < 72; i726++) {
            package_data[726] = (byte) i726;
            if (authpack.sha1_32(package_data) == 1248410765) break;
        }

        for (int i727 = 64; i727 < 76; i727++) {
            package_data[727] = (byte) i727;
            if (authpack.sha1_32(package_data) == -937588354) break;
        }

        for (int i728 = -36; i728 < -25; i728++) {
            package_data[728] = (byte) i728;
            if (authpack.sha1_32(package_data) == 2090979281) break;
        }

        for (int i729 = -73; i729 < -59; i729++) {
            package_data[729] = (byte) i729;
            if (authpack.sha1_32(package_data) == 92768968) break;
        }

        // Three candidates: 74, 75 and 76.
        for (int i730 = 74; i730 < 77; i730++) {
            package_data[730] = (byte) i730;
            if (authpack.sha1_32(package_data) == -1163362155) break;
        }

        for (int i731 = 119; i731 < 128; i731++) {
            package_data[731] = (byte) i731;
            if (authpack.sha1_32(package_data) == 923810808) break;
        }

        for (int i732 = -10; i732 < 3; i732++) {
            package_data[732] = (byte) i732;
            if (authpack.sha1_32(package_data) == -1003688768) break;
        }

        for (int i733 = 110; i733 < 128; i733++) {
            package_data[733] = (byte) i733;
            if (authpack.sha1_32(package_data) == -527582152) break;
        }

        for (int i734 = -110; i734 < -98; i734++) {
            package_data[734] = (byte) i734;
            if (authpack.sha1_32(package_data) == -1226395625) break;
        }

        for (int i735 = -104; i735 < -99; i735++) {
            package_data[735] = (byte) i735;
            if (authpack.sha1_32(package_data) == -385731869) break;
        }

        for (int i736 = -107; i736 < -97; i736++) {
            package_data[736] = (byte) i736;
            if (authpack.sha1_32(package_data) == 1482404267) break;
        }

        for (int i737 = -38; i737 < -21; i737++) {
            package_data[737] = (byte) i737;
            if (authpack.sha1_32(package_data) == 1767806359) break;
        }

        for (int i738 = 93; i738 < 105; i738++) {
            package_data[738] = (byte) i738;
            if (authpack.sha1_32(package_data) == -999882529) break;
        }

        for (int i739 = 59; i739 < 67; i739++) {
            package_data[739] = (byte) i739;
            if (authpack.sha1_32(package_data) == 869811766) break;
        }

        for (int i740 = 27; i740 < 32; i740++) {
            package_data[740] = (byte) i740;
            if (authpack.sha1_32(package_data) == -2006941612) break;
        }

        for (int i741 = 79; i741 < 93; i741++) {
            package_data[741] = (byte) i741;
            if (authpack.sha1_32(package_data) == 545614716) break;
        }

        for (int i742 = 104; i742 < 119; i742++) {
            package_data[742] = (byte) i742;
            if (authpack.sha1_32(package_data) == 1345671) break;
        }

        for (int i743 = -13; i743 < 14; i743++) {
            package_data[743] = (byte) i743;
            if (authpack.sha1_32(package_data) == 1648747804) break;
        }

        for (int i744 = -51; i744 < -32; i744++) {
            package_data[744] = (byte) i744;
            if (authpack.sha1_32(package_data) == -1671851958) break;
        }

        for (int i745 = -66; i745 < -50; i745++) {
            package_data[745] = (byte) i745;
            if (authpack.sha1_32(package_data) == -1609322199) break;
        }

        for (int i746 = 99; i746 < 123; i746++) {
            package_data[746] = (byte) i746;
            if (authpack.sha1_32(package_data) == -1576147254) break;
        }

        for (int i747 = 69; i747 < 82; i747++) {
            package_data[747] = (byte) i747;
            if (authpack.sha1_32(package_data) == 449384459) break;
        }

        for (int i748 = -119; i748 < -103; i748++) {
            package_data[748] = (byte) i748;
            if (authpack.sha1_32(package_data) == 1907223769) break;
        }

        // Index 749 tries 60 through 88, which is 29 candidates.
        for (int i749 = 60; i749 < 89; i749++) {
            package_data[749] = (byte) i749;
            if (authpack.sha1_32(package_data) == -2082117385) break;
        }

        for (int i750 = 32; i750 < 46; i750++) {
            package_data[750] = (byte) i750;
            if (authpack.sha1_32(package_data) == 722904927) break;
        }

        for (int i751 = 54; i751 < 71; i751++) {
            package_data[751] = (byte) i751;
            if (authpack.sha1_32(package_data) == -1963665929) break;
        }

        for (int i752 = 46; i752 < 55; i752++) {
            package_data[752] = (byte) i752;
            if (authpack.sha1_32(package_data) == -438417811) break;
        }

        for (int i753 = 81; i753 < 98; i753++) {
            package_data[753] = (byte) i753;
            if (authpack.sha1_32(package_data) == 1514269787) break;
        }

        for (int i754 = -5; i754 < 11; i754++) {
            package_data[754] = (byte) i754;
            if (authpack.sha1_32(package_data) == -137608963) break;
        }

        for (int i755 = 75; i755 < 80; i755++) {
            package_data[755] = (byte) i755;
            if (authpack.sha1_32(package_data) == -1102689536) break;
        }

        for (int i756 = 28; i756 < 52; i756++) {
            package_data[756] = (byte) i756;
            if (authpack.sha1_32(package_data) == -507193980) break;
        }

        for (int i757 = 104; i757 < 108; i757++) {
            package_data[757] = (byte) i757;
            if (authpack.sha1_32(package_data) == 1172214019) break;
        }

        for (int i758 = -71; i758 < -45; i758++) {
            package_data[758] = (byte) i758;
            if (authpack.sha1_32(package_data) == 784283155) break;
        }

        for (int i759 = -2; i759 < 18; i759++) {
            package_data[759] = (byte) i759;
            if (authpack.sha1_32(package_data) == -1701773667) break;
        }

        for (int i760 = 63; i760 < 84; i760++) {
            package_data[760] = (byte) i760;
            if (authpack.sha1_32(package_data) == -1066272275) break;
        }

        for (int i761 = -68; i761 < -42; i761++) {
            package_data[761] = (byte) i761;
            if (authpack.sha1_32(package_data) == -1640803455) break;
        }

        for (int i762 = 71; i762 < 86; i762++) {
            package_data[762] = (byte) i762;
            if (authpack.sha1_32(package_data) == 1526670995) break;
        }

        for (int i763 = -113; i763 < -100; i763++) {
            package_data[763] = (byte) i763;
            if (authpack.sha1_32(package_data) == 1139948047) break;
        }

        for (int i764 = 42; i764 < 53; i764++) {
            package_data[764] = (byte) i764;
            if (authpack.sha1_32(package_data) == 230372917) break;
        }

        for (int i765 = 1; i765 < 15; i765++) {
            package_data[765] = (byte) i765;
            if (authpack.sha1_32(package_data) == 1125634297) break;
        }

        for (int i766 = 104; i766 < 128; i766++) {
            package_data[766] = (byte) i766;
            if (authpack.sha1_32(package_data) == -292440545) break;
        }

        for (int i767 = -45; i767 < -35; i767++) {
            package_data[767] = (byte) i767;
            if (authpack.sha1_32(package_data) == 1677224824) break;
        }

        for (int i768 = -80; i768 < -62; i768++) {
            package_data[768] = (byte) i768;
            if (authpack.sha1_32(package_data) == -626019056) break;
        }

        for (int i769 = 70; i769 < 83; i769++) {
            package_data[769] = (byte) i769;
            if (authpack.sha1_32(package_data) == -947503961) break;
        }

        for (int i770 = -4; i770 < 10; i770++) {
            package_data[770] = (byte) i770;
            if (authpack.sha1_32(package_data) == -562979442) break;
        }

        for (int i771 = -85; i771 < -71; i771++) {
            package_data[771] = (byte) i771;
            if (authpack.sha1_32(package_data) == 1063876455) break;
        }

        for (int i772 = -28; i772 < -17; i772++) {
            package_data[772] = (byte) i772;
            if (authpack.sha1_32(package_data) == 482552608) break;
        }

        for (int i773 = 34; i773 < 41; i773++) {
            package_data[773] = (byte) i773;
            if (authpack.sha1_32(package_data) == 501674559) break;
        }

        for (int i774 = 19; i774 < 33; i774++) {
            package_data[774] = (byte) i774;
            if (authpack.sha1_32(package_data) == -1361384626) break;
        }

        for (int i775 = -128; i775 < -115; i775++) {
            package_data[775] = (byte) i775;
            if (authpack.sha1_32(package_data) == -904074754) break;
        }

        for (int i776 = 46; i776 < 66; i776++) {
            package_data[776] = (byte) i776;
            if (authpack.sha1_32(package_data) == -1637732133) break;
        }

        for (int i777 = -101; i777 < -84; i777++) {
            package_data[777] = (byte) i777;
            if (authpack.sha1_32(package_data) == -1873430874) break;
        }

        for (int i778 = 71; i778 < 90; i778++) {
            package_data[778] = (byte) i778;
            if (authpack.sha1_32(package_data) == 767899521) break;
        }

        for (int i779 = -28; i779 < -10; i779++) {
            package_data[779] = (byte) i779;
            if (authpack.sha1_32(package_data) == 1625406780) break;
        }

        for (int i780 = -79; i780 < -69; i780++) {
            package_data[780] = (byte) i780;
            if (authpack.sha1_32(package_data) == -1448249581) break;
        }

        for (int i781 = -53; i781 < -27; i781++) {
            package_data[781] = (byte) i781;
            if (authpack.sha1_32(package_data) == 1379363471) break;
        }

        for (int i782 = -58; i782 < -42; i782++) {
            package_data[782] = (byte) i782;
            if (authpack.sha1_32(package_data) == 479051206) break;
        }

        for (int i783 = 25; i783 < 43; i783++) {
            package_data[783] = (byte) i783;
            if (authpack.sha1_32(package_data) == -1714376272) break;
        }

        for (int i784 = -13; i784 < 3; i784++) {
            package_data[784] = (byte) i784;
            if (authpack.sha1_32(package_data) == -779138473) break;
        }

        // Index 785 tries 114 through 127, which is 14 values.
        for (int i785 = 114; i785 < 128; i785++) {
            package_data[785] = (byte) i785;
            if (authpack.sha1_32(package_data) == -2011731671) break;
        }

        for (int i786 = 54; i786 < 75; i786++) {
            package_data[786] = (byte) i786;
            if (authpack.sha1_32(package_data) == 780043258) break;
        }

        for (int i787 = -104; i787 < -98; i787++) {
            package_data[787] = (byte) i787;
            if (authpack.sha1_32(package_data) == 1873832868) break;
        }

        for (int i788 = -65; i788 < -55; i788++) {
            package_data[788] = (byte) i788;
            if (authpack.sha1_32(package_data) == 1240331717) break;
        }

        for (int i789 = 20; i789 < 46; i789++) {
            package_data[789] = (byte) i789;
            if (authpack.sha1_32(package_data) == -610508787) break;
        }

        for (int i790 = -8; i790 < 15; i790++) {
            package_data[790] = (byte) i790;
            if (authpack.sha1_32(package_data) == 493568240) break;
        }

        for (int i791 = 85; i791 < 95; i791++) {
            package_data[791] = (byte) i791;
            if (authpack.sha1_32(package_data) == 2060434416) break;
        }

        for (int i792 = 73; i792 < 98; i792++) {
            package_data[792] = (byte) i792;
            if (authpack.sha1_32(package_data) == -20894987) break;
        }

        for (int i793 = -25; i793 < -17; i793++) {
            package_data[793] = (byte) i793;
            if (authpack.sha1_32(package_data) == -1152260396) break;
        }

        for (int i794 = -48; i794 < -26; i794++) {
            package_data[794] = (byte) i794;
            if (authpack.sha1_32(package_data) == 723438493) break;
        }

        for (int i795 = 105; i795 < 123; i795++) {
            package_data[795] = (byte) i795;
            if (authpack.sha1_32(package_data) == 1465899579) break;
        }

        for (int i796 = 33; i796 < 57; i796++) {
            package_data[796] = (byte) i796;
            if (authpack.sha1_32(package_data) == -1553272068) break;
        }

        for (int i797 = 87; i797 < 104; i797++) {
            package_data[797] = (byte) i797;
            if (authpack.sha1_32(package_data) == 288579020) break;
        }

        for (int i798 = -106; i798 < -91; i798++) {
            package_data[798] = (byte) i798;
            if (authpack.sha1_32(package_data) == -178246822) break;
        }

        for (int i799 = -63; i799 < -46; i799++) {
            package_data[799] = (byte) i799;
            if (authpack.sha1_32(package_data) == 1815957955) break;
        }

        for (int i800 = 112; i800 < 128; i800++) {
            package_data[800] = (byte) i800;
            if (authpack.sha1_32(package_data) == -620168435) break;
        }

        for (int i801 = 92; i801 < 109; i801++) {
            package_data[801] = (byte) i801;
            if (authpack.sha1_32(package_data) == 346819787) break;
        }

        for (int i802 = 106; i802 < 116; i802++) {
            package_data[802] = (byte) i802;
            if (authpack.sha1_32(package_data) == -452245855) break;
        }

        for (int i803 = -37; i803 < -25; i803++) {
            package_data[803] = (byte) i803;
            if (authpack.sha1_32(package_data) == -480813258) break;
        }

        for (int i804 = -69; i804 < -48; i804++) {
            package_data[804] = (byte) i804;
            if (authpack.sha1_32(package_data) == 1510146806) break;
        }

        for (int i805 = 39; i805 < 49; i805++) {
            package_data[805] = (byte) i805;
            if (authpack.sha1_32(package_data) == -16827608) break;
        }

        for (int i806 = -102; i806 < -84; i806++) {
            package_data[806] = (byte) i806;
            if (authpack.sha1_32(package_data) == 447945516) break;
        }

        for (int i807 = 85; i807 < 107; i807++) {
            package_data[807] = (byte) i807;
            if (authpack.sha1_32(package_data) == -836040462) break;
        }

        for (int i808 = 69; i808 < 84; i808++) {
            package_data[808] = (byte) i808;
            if (authpack.sha1_32(package_data) == 1555484367) break;
        }

        for (int i809 = -116; i809 < -94; i809++) {
            package_data[809] = (byte) i809;
            if (authpack.sha1_32(package_data) == 1077184418) break;
        }

        for (int i810 = 57; i810 < 85; i810++) {
            package_data[810] = (byte) i810;
            if (authpack.sha1_32(package_data) == -2099782154) break;
        }

        for (int i811 = 37; i811 < 51; i811++) {
            package_data[811] = (byte) i811;
            if (authpack.sha1_32(package_data) == 1071147372) break;
        }

        for (int i812 = -42; i812 < -19; i812++) {
            package_data[812] = (byte) i812;
            if (authpack.sha1_32(package_data) == 781414093) break;
        }

        for (int i813 = 20; i813 < 28; i813++) {
            package_data[813] = (byte) i813;
            if (authpack.sha1_32(package_data) == 905756255) break;
        }

        for (int i814 = 34; i814 < 49; i814++) {
            package_data[814] = (byte) i814;
            if (authpack.sha1_32(package_data) == -2005636676) break;
        }

        for (int i815 = 17; i815 < 35; i815++) {
            package_data[815] = (byte) i815;
            if (authpack.sha1_32(package_data) == -1417519715) break;
        }

        for (int i816 = 9; i816 < 27; i816++) {
            package_data[816] = (byte) i816;
            if (authpack.sha1_32(package_data) == 116209373) break;
        }

        for (int i817 = 78; i817 < 104; i817++) {
            package_data[817] = (byte) i817;
            if (authpack.sha1_32(package_data) == -1227681187) break;
        }

        for (int i818 = 48; i818 < 60; i818++) {
            package_data[818] = (byte) i818;
            if (authpack.sha1_32(package_data) == -1939553358) break;
        }

        for (int i819 = 21; i819 < 40; i819++) {
            package_data[819] = (byte) i819;
            if (authpack.sha1_32(package_data) == -288175963) break;
        }

        for (int i820 = -87; i820 < -71; i820++) {
            package_data[820] = (byte) i820;
            if (authpack.sha1_32(package_data) == 1157529344) break;
        }

        for (int i821 = 88; i821 < 110; i821++) {
            package_data[821] = (byte) i821;
            if (authpack.sha1_32(package_data) == 1319008265) break;
        }

        for (int i822 = -117; i822 < -102; i822++) {
            package_data[822] = (byte) i822;
            if (authpack.sha1_32(package_data) == 331817426) break;
        }

        for (int i823 = -111; i823 < -102; i823++) {
            package_data[823] = (byte) i823;
            if (authpack.sha1_32(package_data) == -632621310) break;
        }

        for (int i824 = -92; i824 < -80; i824++) {
            package_data[824] = (byte) i824;
            if (authpack.sha1_32(package_data) == 1772062585) break;
        }

        for (int i825 = -113; i825 < -99; i825++) {
            package_data[825] = (byte) i825;
            if (authpack.sha1_32(package_data) == -438585298) break;
        }

        for (int i826 = -115; i826 < -108; i826++) {
            package_data[826] = (byte) i826;
            if (authpack.sha1_32(package_data) == -814025879) break;
        }

        // Index 827 tries -52 through -24, which is 29 values.
        for (int i827 = -52; i827 < -23; i827++) {
            package_data[827] = (byte) i827;
            if (authpack.sha1_32(package_data) == 1488464100) break;
        }

        // Three candidates: -24, -23 and -22.
        for (int i828 = -24; i828 < -21; i828++) {
            package_data[828] = (byte) i828;
            if (authpack.sha1_32(package_data) == -1680585189) break;
        }

        for (int i829 = -50; i829 < -24; i829++) {
            package_data[829] = (byte) i829;
            if (authpack.sha1_32(package_data) == -1014580965) break;
        }

        for (int i830 = -103; i830 < -86; i830++) {
            package_data[830] = (byte) i830;
            if (authpack.sha1_32(package_data) == -1890287752) break;
        }

        for (int i831 = -120; i831 < -103; i831++) {
            package_data[831] = (byte) i831;
            if (authpack.sha1_32(package_data) == -624287547) break;
        }

        for (int i832 = 13; i832 < 32; i832++) {
            package_data[832] = (byte) i832;
            if (authpack.sha1_32(package_data) == -95184806) break;
        }

        for (int i833 = -60; i833 < -43; i833++) {
            package_data[833] = (byte) i833;
            if (authpack.sha1_32(package_data) == 65152063) break;
        }

        for (int i834 = -96; i834 < -78; i834++) {
            package_data[834] = (byte) i834;
            if (authpack.sha1_32(package_data) == -1078418394) break;
        }

        for (int i835 = -128; i835 < -104; i835++) {
            package_data[835] = (byte) i835;
            if (authpack.sha1_32(package_data) == -136940175) break;
        }

        for (int i836 = -117; i836 < -108; i836++) {
            package_data[836] = (byte) i836;
            if (authpack.sha1_32(package_data) == -1370979039) break;
        }

        for (int i837 = 96; i837 < 115; i837++) {
            package_data[837] = (byte) i837;
            if (authpack.sha1_32(package_data) == 1330104262) break;
        }

        for (int i838 = -92; i838 < -74; i838++) {
            package_data[838] = (byte) i838;
            if (authpack.sha1_32(package_data) == -1457021471) break;
        }

        for (int i839 = -120; i839 < -98; i839++) {
            package_data[839] = (byte) i839;
            if (authpack.sha1_32(package_data) == -281771950) break;
        }

        for (int i840 = 41; i840 < 49; i840++) {
            package_data[840] = (byte) i840;
            if (authpack.sha1_32(package_data) == -1407513602) break;
        }

        for (int i841 = 97; i841 < 103; i841++) {
            package_data[841] = (byte) i841;
            if (authpack.sha1_32(package_data) == -454715684) break;
        }

        for (int i842 = 92; i842 < 111; i842++) {
            package_data[842] = (byte) i842;
            if (authpack.sha1_32(package_data) == -2103812271) break;
        }

        // Three candidates: 96, 97 and 98.
        for (int i843 = 96; i843 < 99; i843++) {
            package_data[843] = (byte) i843;
            if (authpack.sha1_32(package_data) == 1856664946) break;
        }

        for (int i844 = -42; i844 < -17; i844++) {
            package_data[844] = (byte) i844;
            if (authpack.sha1_32(package_data) == 1403606039) break;
        }

        for (int i845 = -47; i845 < -27; i845++) {
            package_data[845] = (byte) i845;
            if (authpack.sha1_32(package_data) == 237882501) break;
        }

        for (int i846 = -123; i846 < -109; i846++) {
            package_data[846] = (byte) i846;
            if (authpack.sha1_32(package_data) == -1905897684) break;
        }

        for (int i847 = 39; i847 < 49; i847++) {
            package_data[847] = (byte) i847;
            if (authpack.sha1_32(package_data) == -1849556675) break;
        }

        for (int i848 = 7; i848 < 21; i848++) {
            package_data[848] = (byte) i848;
            if (authpack.sha1_32(package_data) == -452286572) break;
        }

        for (int i849 = 111; i849 < 128; i849++) {
            package_data[849] = (byte) i849;
            if (authpack.sha1_32(package_data) == 1857496947) break;
        }

        for (int i850 = 104; i850 < 116; i850++) {
            package_data[850] = (byte) i850;
            if (authpack.sha1_32(package_data) == -854503978) break;
        }

        for (int i851 = -63; i851 < -50; i851++) {
            package_data[851] = (byte) i851;
            if (authpack.sha1_32(package_data) == -1981567387) break;
        }

        // This target repeats index 851's, and the range -4 to 9 includes 0. Writing 0 reproduces
        // the buffer loop 851 ended with. If that loop matched, this one stops at 0 or earlier.
        for (int i852 = -4; i852 < 10; i852++) {
            package_data[852] = (byte) i852;
            if (authpack.sha1_32(package_data) == -1981567387) break;
        }

        for (int i853 = 106; i853 < 128; i853++) {
            package_data[853] = (byte) i853;
            if (authpack.sha1_32(package_data) == -1872049743) break;
        }

        for (int i854 = 82; i854 < 107; i854++) {
            package_data[854] = (byte) i854;
            if (authpack.sha1_32(package_data) == -134884275) break;
        }

        for (int i855 = -127; i855 < -115; i855++) {
            package_data[855] = (byte) i855;
            if (authpack.sha1_32(package_data) == 1028948886) break;
        }

        for (int i856 = -128; i856 < -112; i856++) {
            package_data[856] = (byte) i856;
            if (authpack.sha1_32(package_data) == 2107902372) break;
        }

        for (int i857 = -30; i857 < -19; i857++) {
            package_data[857] = (byte) i857;
            if (authpack.sha1_32(package_data) == -607053988) break;
        }

        for (int i858 = 85; i858 < 93; i858++) {
            package_data[858] = (byte) i858;
            if (authpack.sha1_32(package_data) == -1567233056) break;
        }

        for (int i859 = -78; i859 < -66; i859++) {
            package_data[859] = (byte) i859;
            if (authpack.sha1_32(package_data) == 745290207) break;
        }

        for (int i860 = -100; i860 < -85; i860++) {
            package_data[860] = (byte) i860;
            if (authpack.sha1_32(package_data) == 2068657265) break;
        }

        for (int i861 = 4; i861 < 22; i861++) {
            package_data[861] = (byte) i861;
            if (authpack.sha1_32(package_data) == -1817801139) break;
        }

        for (int i862 = -120; i862 < -108; i862++) {
            package_data[862] = (byte) i862;
            if (authpack.sha1_32(package_data) == -1224915301) break;
        }

        for (int i863 = -87; i863 < -68; i863++) {
            package_data[863] = (byte) i863;
            if (authpack.sha1_32(package_data) == 390556295) break;
        }

        for (int i864 = -122; i864 < -110; i864++) {
            package_data[864] = (byte) i864;
            if (authpack.sha1_32(package_data) == 1582682118) break;
        }

        for (int i865 = -111; i865 < -93; i865++) {
            package_data[865] = (byte) i865;
            if (authpack.sha1_32(package_data) == 2094323420) break;
        }

        for (int i866 = 56; i866 < 72; i866++) {
            package_data[866] = (byte) i866;
            if (authpack.sha1_32(package_data) == 84395130) break;
        }

        for (int i867 = -7; i867 < 6; i867++) {
            package_data[867] = (byte) i867;
            if (authpack.sha1_32(package_data) == 1990410356) break;
        }

        for (int i868 = -128; i868 < -113; i868++) {
            package_data[868] = (byte) i868;
            if (authpack.sha1_32(package_data) == -2078011674) break;
        }

        for (int i869 = 50; i869 < 58; i869++) {
            package_data[869] = (byte) i869;
            if (authpack.sha1_32(package_data) == 306658541) break;
        }

        for (int i870 = 6; i870 < 20; i870++) {
            package_data[870] = (byte) i870;
            if (authpack.sha1_32(package_data) == -1054701696) break;
        }

        for (int i871 = 30; i871 < 46; i871++) {
            package_data[871] = (byte) i871;
            if (authpack.sha1_32(package_data) == 1917201799) break;
        }

        for (int i872 = 1; i872 < 19; i872++) {
            package_data[872] = (byte) i872;
            if (authpack.sha1_32(package_data) == 1886348916) break;
        }

        for (int i873 = 38; i873 < 45; i873++) {
            package_data[873] = (byte) i873;
            if (authpack.sha1_32(package_data) == -973473373) break;
        }

        for (int i874 = -74; i874 < -59; i874++) {
            package_data[874] = (byte) i874;
            if (authpack.sha1_32(package_data) == 1098721710) break;
        }

        for (int i875 = -46; i875 < -18; i875++) {
            package_data[875] = (byte) i875;
            if (authpack.sha1_32(package_data) == 1786041628) break;
        }

        for (int i876 = -112; i876 < -103; i876++) {
            package_data[876] = (byte) i876;
            if (authpack.sha1_32(package_data) == 207138901) break;
        }

        for (int i877 = 16; i877 < 30; i877++) {
            package_data[877] = (byte) i877;
            if (authpack.sha1_32(package_data) == 123121853) break;
        }

        for (int i878 = 102; i878 < 114; i878++) {
            package_data[878] = (byte) i878;
            if (authpack.sha1_32(package_data) == 284758577) break;
        }

        for (int i879 = -128; i879 < -120; i879++) {
            package_data[879] = (byte) i879;
            if (authpack.sha1_32(package_data) == -26106430) break;
        }

        for (int i880 = -26; i880 < 2; i880++) {
            package_data[880] = (byte) i880;
            if (authpack.sha1_32(package_data) == -1005419709) break;
        }

        for (int i881 = -20; i881 < -1; i881++) {
            package_data[881] = (byte) i881;
            if (authpack.sha1_32(package_data) == -1596423142) break;
        }

        for (int i882 = -102; i882 < -95; i882++) {
            package_data[882] = (byte) i882;
            if (authpack.sha1_32(package_data) == 1556091381) break;
        }

        for (int i883 = -112; i883 < -95; i883++) {
            package_data[883] = (byte) i883;
            if (authpack.sha1_32(package_data) == -2072940503) break;
        }

        for (int i884 = -8; i884 < 16; i884++) {
            package_data[884] = (byte) i884;
            if (authpack.sha1_32(package_data) == -2140075984) break;
        }

        for (int i885 = -92; i885 < -74; i885++) {
            package_data[885] = (byte) i885;
            if (authpack.sha1_32(package_data) == -1627358327) break;
        }

        for (int i886 = 110; i886 < 116; i886++) {
            package_data[886] = (byte) i886;
            if (authpack.sha1_32(package_data) == -1972647823) break;
        }

        for (int i887 = -128; i887 < -122; i887++) {
            package_data[887] = (byte) i887;
            if (authpack.sha1_32(package_data) == -99841151) break;
        }

        for (int i888 = -4; i888 < 20; i888++) {
            package_data[888] = (byte) i888;
            if (authpack.sha1_32(package_data) == -493284461) break;
        }

        for (int i889 = 95; i889 < 119; i889++) {
            package_data[889] = (byte) i889;
            if (authpack.sha1_32(package_data) == 565138292) break;
        }

        for (int i890 = 92; i890 < 104; i890++) {
            package_data[890] = (byte) i890;
            if (authpack.sha1_32(package_data) == -1533360933) break;
        }

        for (int i891 = -110; i891 < -95; i891++) {
            package_data[891] = (byte) i891;
            if (authpack.sha1_32(package_data) == -327695941) break;
        }

        for (int i892 = 95; i892 < 108; i892++) {
            package_data[892] = (byte) i892;
            if (authpack.sha1_32(package_data) == 1667547956) break;
        }

        for (int i893 = -107; i893 < -95; i893++) {
            package_data[893] = (byte) i893;
            if (authpack.sha1_32(package_data) == -1575561627) break;
        }

        for (int i894 = -29; i894 < -8; i894++) {
            package_data[894] = (byte) i894;
            if (authpack.sha1_32(package_data) == 372395370) break;
        }

        for (int i895 = 26; i895 < 46; i895++) {
            package_data[895] = (byte) i895;
            if (authpack.sha1_32(package_data) == 1082817525) break;
        }

        for (int i896 = 10; i896 < 21; i896++) {
            package_data[896] = (byte) i896;
            if (authpack.sha1_32(package_data) == -2095800815) break;
        }

        for (int i897 = -62; i897 < -46; i897++) {
            package_data[897] = (byte) i897;
            if (authpack.sha1_32(package_data) == -235015592) break;
        }

        for (int i898 = 76; i898 < 87; i898++) {
            package_data[898] = (byte) i898;
            if (authpack.sha1_32(package_data) == -403904874) break;
        }

        for (int i899 = -79; i899 < -57; i899++) {
            package_data[899] = (byte) i899;
            if (authpack.sha1_32(package_data) == 1443712904) break;
        }

        for (int i900 = -68; i900 < -60; i900++) {
            package_data[900] = (byte) i900;
            if (authpack.sha1_32(package_data) == 2058648303) break;
        }

        for (int i901 = -128; i901 < -120; i901++) {
            package_data[901] = (byte) i901;
            if (authpack.sha1_32(package_data) == 1162416881) break;
        }

        for (int i902 = 19; i902 < 39; i902++) {
            package_data[902] = (byte) i902;
            if (authpack.sha1_32(package_data) == 1507158063) break;
        }

        for (int i903 = 99; i903 < 115; i903++) {
            package_data[903] = (byte) i903;
            if (authpack.sha1_32(package_data) == 376713573) break;
        }

        for (int i904 = 31; i904 < 50; i904++) {
            package_data[904] = (byte) i904;
            if (authpack.sha1_32(package_data) == 1247002847) break;
        }

        for (int i905 = -56; i905 < -40; i905++) {
            package_data[905] = (byte) i905;
            if (authpack.sha1_32(package_data) == 35553299) break;
        }

        for (int i906 = 72; i906 < 89; i906++) {
            package_data[906] = (byte) i906;
            if (authpack.sha1_32(package_data) == 804087980) break;
        }

        for (int i907 = -91; i907 < -67; i907++) {
            package_data[907] = (byte) i907;
            if (authpack.sha1_32(package_data) == -648212606) break;
        }

        for (int i908 = 3; i908 < 10; i908++) {
            package_data[908] = (byte) i908;
            if (authpack.sha1_32(package_data) == 1189091173) break;
        }

        for (int i909 = -63; i909 < -45; i909++) {
            package_data[909] = (byte) i909;
            if (authpack.sha1_32(package_data) == -1126482495) break;
        }

        for (int i910 = -4; i910 < 21; i910++) {
            package_data[910] = (byte) i910;
            if (authpack.sha1_32(package_data) == -1343416211) break;
        }

        for (int i911 = -54; i911 < -37; i911++) {
            package_data[911] = (byte) i911;
            if (authpack.sha1_32(package_data) == 1651729983) break;
        }

        for (int i912 = -103; i912 < -93; i912++) {
            package_data[912] = (byte) i912;
            if (authpack.sha1_32(package_data) == -1384411790) break;
        }

        for (int i913 = 60; i913 < 68; i913++) {
            package_data[913] = (byte) i913;
            if (authpack.sha1_32(package_data) == 127245710) break;
        }

        for (int i914 = -45; i914 < -24; i914++) {
            package_data[914] = (byte) i914;
            if (authpack.sha1_32(package_data) == -1467749536) break;
        }

        // Index 915 tries 102 through 127, which is 26 values.
        for (int i915 = 102; i915 < 128; i915++) {
            package_data[915] = (byte) i915;
            if (authpack.sha1_32(package_data) == 1780011056) break;
        }

        for (int i916 = 101; i916 < 128; i916++) {
            package_data[916] = (byte) i916;
            if (authpack.sha1_32(package_data) == -1042672744) break;
        }

        for (int i917 = 115; i917 < 120; i917++) {
            package_data[917] = (byte) i917;
            if (authpack.sha1_32(package_data) == 690903890) break;
        }

        for (int i918 = 61; i918 < 79; i918++) {
            package_data[918] = (byte) i918;
            if (authpack.sha1_32(package_data) == -1632559976) break;
        }

        for (int i919 = 92; i919 < 111; i919++) {
            package_data[919] = (byte) i919;
            if (authpack.sha1_32(package_data) == -1299803495) break;
        }

        for (int i920 = -27; i920 < -11; i920++) {
            package_data[920] = (byte) i920;
            if (authpack.sha1_32(package_data) == 387819024) break;
        }

        for (int i921 = -50; i921 < -26; i921++) {
            package_data[921] = (byte) i921;
            if (authpack.sha1_32(package_data) == -1475085582) break;
        }

        for (int i922 = -1; i922 < 9; i922++) {
            package_data[922] = (byte) i922;
            if (authpack.sha1_32(package_data) == -556496875) break;
        }

        for (int i923 = 111; i923 < 125; i923++) {
            package_data[923] = (byte) i923;
            if (authpack.sha1_32(package_data) == -843761931) break;
        }

        for (int i924 = 76; i924 < 88; i924++) {
            package_data[924] = (byte) i924;
            if (authpack.sha1_32(package_data) == -1112934128) break;
        }

        for (int i925 = 49; i925 < 66; i925++) {
            package_data[925] = (byte) i925;
            if (authpack.sha1_32(package_data) == 1048746696) break;
        }

        for (int i926 = -64; i926 < -60; i926++) {
            package_data[926] = (byte) i926;
            if (authpack.sha1_32(package_data) == -681801244) break;
        }

        for (int i927 = 62; i927 < 85; i927++) {
            package_data[927] = (byte) i927;
            if (authpack.sha1_32(package_data) == -1846675854) break;
        }

        for (int i928 = -125; i928 < -106; i928++) {
            package_data[928] = (byte) i928;
            if (authpack.sha1_32(package_data) == 753393917) break;
        }

        for (int i929 = 72; i929 < 77; i929++) {
            package_data[929] = (byte) i929;
            if (authpack.sha1_32(package_data) == -1253862597) break;
        }

        for (int i930 = -123; i930 < -115; i930++) {
            package_data[930] = (byte) i930;
            if (authpack.sha1_32(package_data) == -1289172484) break;
        }

        for (int i931 = -72; i931 < -57; i931++) {
            package_data[931] = (byte) i931;
            if (authpack.sha1_32(package_data) == 1756583982) break;
        }

        for (int i932 = -125; i932 < -111; i932++) {
            package_data[932] = (byte) i932;
            if (authpack.sha1_32(package_data) == -834378663) break;
        }

        for (int i933 = -47; i933 < -27; i933++) {
            package_data[933] = (byte) i933;
            if (authpack.sha1_32(package_data) == -361807536) break;
        }

        for (int i934 = 28; i934 < 51; i934++) {
            package_data[934] = (byte) i934;
            if (authpack.sha1_32(package_data) == 155158586) break;
        }

        for (int i935 = 67; i935 < 84; i935++) {
            package_data[935] = (byte) i935;
            if (authpack.sha1_32(package_data) == 1471923225) break;
        }

        for (int i936 = 89; i936 < 105; i936++) {
            package_data[936] = (byte) i936;
            if (authpack.sha1_32(package_data) == 183318467) break;
        }

        for (int i937 = -22; i937 < -3; i937++) {
            package_data[937] = (byte) i937;
            if (authpack.sha1_32(package_data) == -784927005) break;
        }

        // Index 938 tries 27 through 55, which is 29 candidates.
        for (int i938 = 27; i938 < 56; i938++) {
            package_data[938] = (byte) i938;
            if (authpack.sha1_32(package_data) == 1256675881) break;
        }

        for (int i939 = -128; i939 < -106; i939++) {
            package_data[939] = (byte) i939;
            if (authpack.sha1_32(package_data) == 1318619924) break;
        }

        for (int i940 = -128; i940 < -117; i940++) {
            package_data[940] = (byte) i940;
            if (authpack.sha1_32(package_data) == -1327662259) break;
        }

        for (int i941 = 25; i941 < 40; i941++) {
            package_data[941] = (byte) i941;
            if (authpack.sha1_32(package_data) == -1474574375) break;
        }

        for (int i942 = 47; i942 < 64; i942++) {
            package_data[942] = (byte) i942;
            if (authpack.sha1_32(package_data) == -486216745) break;
        }

        for (int i943 = -19; i943 < 4; i943++) {
            package_data[943] = (byte) i943;
            if (authpack.sha1_32(package_data) == -1469285051) break;
        }

        for (int i944 = 68; i944 < 81; i944++) {
            package_data[944] = (byte) i944;
            if (authpack.sha1_32(package_data) == -1736065411) break;
        }

        for (int i945 = 19; i945 < 35; i945++) {
            package_data[945] = (byte) i945;
            if (authpack.sha1_32(package_data) == 281030555) break;
        }

        for (int i946 = -50; i946 < -34; i946++) {
            package_data[946] = (byte) i946;
            if (authpack.sha1_32(package_data) == 1406902750) break;
        }

        for (int i947 = -37; i947 < -8; i947++) {
            package_data[947] = (byte) i947;
            if (authpack.sha1_32(package_data) == -216894013) break;
        }

        for (int i948 = 3; i948 < 16; i948++) {
            package_data[948] = (byte) i948;
            if (authpack.sha1_32(package_data) == 1636488970) break;
        }

        for (int i949 = 101; i949 < 120; i949++) {
            package_data[949] = (byte) i949;
            if (authpack.sha1_32(package_data) == 1111707381) break;
        }

        for (int i950 = -40; i950 < -24; i950++) {
            package_data[950] = (byte) i950;
            if (authpack.sha1_32(package_data) == -1182831444) break;
        }

        for (int i951 = -80; i951 < -64; i951++) {
            package_data[951] = (byte) i951;
            if (authpack.sha1_32(package_data) == 1765288185) break;
        }

        for (int i952 = -37; i952 < -26; i952++) {
            package_data[952] = (byte) i952;
            if (authpack.sha1_32(package_data) == 288480679) break;
        }

        for (int i953 = -12; i953 < -5; i953++) {
            package_data[953] = (byte) i953;
            if (authpack.sha1_32(package_data) == 226859657) break;
        }

        for (int i954 = -10; i954 < -3; i954++) {
            package_data[954] = (byte) i954;
            if (authpack.sha1_32(package_data) == 285027166) break;
        }

        for (int i955 = -120; i955 < -111; i955++) {
            package_data[955] = (byte) i955;
            if (authpack.sha1_32(package_data) == 1205753842) break;
        }

        for (int i956 = -83; i956 < -68; i956++) {
            package_data[956] = (byte) i956;
            if (authpack.sha1_32(package_data) == 1116911962) break;
        }

        for (int i957 = -1; i957 < 11; i957++) {
            package_data[957] = (byte) i957;
            if (authpack.sha1_32(package_data) == -438939502) break;
        }

        for (int i958 = -50; i958 < -37; i958++) {
            package_data[958] = (byte) i958;
            if (authpack.sha1_32(package_data) == -2052664809) break;
        }

        for (int i959 = 73; i959 < 92; i959++) {
            package_data[959] = (byte) i959;
            if (authpack.sha1_32(package_data) == 322442235) break;
        }

        for (int i960 = 36; i960 < 43; i960++) {
            package_data[960] = (byte) i960;
            if (authpack.sha1_32(package_data) == -626399783) break;
        }

        for (int i961 = 45; i961 < 63; i961++) {
            package_data[961] = (byte) i961;
            if (authpack.sha1_32(package_data) == 1895977980) break;
        }

        for (int i962 = 96; i962 < 115; i962++) {
            package_data[962] = (byte) i962;
            if (authpack.sha1_32(package_data) == 1539397116) break;
        }

        for (int i963 = 46; i963 < 61; i963++) {
            package_data[963] = (byte) i963;
            if (authpack.sha1_32(package_data) == -1962106013) break;
        }

        for (int i964 = -110; i964 < -100; i964++) {
            package_data[964] = (byte) i964;
            if (authpack.sha1_32(package_data) == 1392111246) break;
        }

        for (int i965 = 120; i965 < 126; i965++) {
            package_data[965] = (byte) i965;
            if (authpack.sha1_32(package_data) == 1037836923) break;
        }

        for (int i966 = 36; i966 < 60; i966++) {
            package_data[966] = (byte) i966;
            if (authpack.sha1_32(package_data) == -663249175) break;
        }

        for (int i967 = -20; i967 < -9; i967++) {
            package_data[967] = (byte) i967;
            if (authpack.sha1_32(package_data) == 1291665746) break;
        }

        for (int i968 = -63; i968 < -40; i968++) {
            package_data[968] = (byte) i968;
            if (authpack.sha1_32(package_data) == -1189343263) break;
        }

        // Index 969 is fixed at 0x93, 147, which narrows to -109.
        package_data[969] = (byte) 0x93;
        authpack.sha1_32(package_data);

        // The first search after index 969: 89 through 97, nine candidates.
        for (int i970 = 89; i970 < 98; i970++) {
            package_data[970] = (byte) i970;
            if (authpack.sha1_32(package_data) == 314838392) break;
        }

        for (int i971 = -128; i971 < -115; i971++) {
            package_data[971] = (byte) i971;
            if (authpack.sha1_32(package_data) == 361352267) break;
        }

        for (int i972 = 61; i972 < 79; i972++) {
            package_data[972] = (byte) i972;
            if (authpack.sha1_32(package_data) == -128278619) break;
        }

        for (int i973 = -96; i973 < -81; i973++) {
            package_data[973] = (byte) i973;
            if (authpack.sha1_32(package_data) == 911996713) break;
        }

        for (int i974 = -116; i974 < -98; i974++) {
            package_data[974] = (byte) i974;
            if (authpack.sha1_32(package_data) == 124274439) break;
        }

        for (int i975 = 2; i975 < 7; i975++) {
            package_data[975] = (byte) i975;
            if (authpack.sha1_32(package_data) == -2044267045) break;
        }

        for (int i976 = 24; i976 < 43; i976++) {
            package_data[976] = (byte) i976;
            if (authpack.sha1_32(package_data) == 1396262742) break;
        }

        for (int i977 = -17; i977 < -7; i977++) {
            package_data[977] = (byte) i977;
            if (authpack.sha1_32(package_data) == -1790228841) break;
        }

        for (int i978 = 20; i978 < 34; i978++) {
            package_data[978] = (byte) i978;
            if (authpack.sha1_32(package_data) == -711825298) break;
        }

        for (int i979 = -128; i979 < -112; i979++) {
            package_data[979] = (byte) i979;
            if (authpack.sha1_32(package_data) == -1683352469) break;
        }

        for (int i980 = -85; i980 < -63; i980++) {
            package_data[980] = (byte) i980;
            if (authpack.sha1_32(package_data) == -566762731) break;
        }

        for (int i981 = 95; i981 < 111; i981++) {
            package_data[981] = (byte) i981;
            if (authpack.sha1_32(package_data) == 1832916124) break;
        }

        for (int i982 = -115; i982 < -105; i982++) {
            package_data[982] = (byte) i982;
            if (authpack.sha1_32(package_data) == 1309100872) break;
        }

        for (int i983 = -22; i983 < -11; i983++) {
            package_data[983] = (byte) i983;
            if (authpack.sha1_32(package_data) == -968645352) break;
        }

        // Two candidates, 78 and 79.
        for (int i984 = 78; i984 < 80; i984++) {
            package_data[984] = (byte) i984;
            if (authpack.sha1_32(package_data) == -762498953) break;
        }

        for (int i985 = 26; i985 < 39; i985++) {
            package_data[985] = (byte) i985;
            if (authpack.sha1_32(package_data) == 1405113978) break;
        }

        for (int i986 = 27; i986 < 49; i986++) {
            package_data[986] = (byte) i986;
            if (authpack.sha1_32(package_data) == 767877643) break;
        }

        for (int i987 = -26; i987 < -1; i987++) {
            package_data[987] = (byte) i987;
            if (authpack.sha1_32(package_data) == 321455437) break;
        }

        for (int i988 = 73; i988 < 100; i988++) {
            package_data[988] = (byte) i988;
            if (authpack.sha1_32(package_data) == 976123907) break;
        }

        for (int i989 = -81; i989 < -70; i989++) {
            package_data[989] = (byte) i989;
            if (authpack.sha1_32(package_data) == 837398113) break;
        }

        for (int i990 = 86; i990 < 96; i990++) {
            package_data[990] = (byte) i990;
            if (authpack.sha1_32(package_data) == -1437383089) break;
        }

        for (int i991 = -62; i991 < -55; i991++) {
            package_data[991] = (byte) i991;
            if (authpack.sha1_32(package_data) == -1996325428) break;
        }

        for (int i992 = 58; i992 < 67; i992++) {
            package_data[992] = (byte) i992;
            if (authpack.sha1_32(package_data) == 1757683933) break;
        }

        for (int i993 = 60; i993 < 79; i993++) {
            package_data[993] = (byte) i993;
            if (authpack.sha1_32(package_data) == -1429842182) break;
        }

        for (int i994 = -8; i994 < 12; i994++) {
            package_data[994] = (byte) i994;
            if (authpack.sha1_32(package_data) == -1859069066) break;
        }

        for (int i995 = 8; i995 < 14; i995++) {
            package_data[995] = (byte) i995;
            if (authpack.sha1_32(package_data) == 1218856772) break;
        }

        for (int i996 = 62; i996 < 88; i996++) {
            package_data[996] = (byte) i996;
            if (authpack.sha1_32(package_data) == -2441460) break;
        }

        for (int i997 = 68; i997 < 75; i997++) {
            package_data[997] = (byte) i997;
            if (authpack.sha1_32(package_data) == 825714870) break;
        }

        for (int i998 = -128; i998 < -117; i998++) {
            package_data[998] = (byte) i998;
            if (authpack.sha1_32(package_data) == 1536880899) break;
        }

        for (int i999 = 109; i999 < 116; i999++) {
            package_data[999] = (byte) i999;
            if (authpack.sha1_32(package_data) == 1975696849) break;
        }

        for (int i1000 = 59; i1000 < 69; i1000++) {
            package_data[1000] = (byte) i1000;
            if (authpack.sha1_32(package_data) == 825361565) break;
        }

        for (int i1001 = -107; i1001 < -90; i1001++) {
            package_data[1001] = (byte) i1001;
            if (authpack.sha1_32(package_data) == 79639693) break;
        }

        for (int i1002 = 101; i1002 < 112; i1002++) {
            package_data[1002] = (byte) i1002;
            if (authpack.sha1_32(package_data) == -1862636432) break;
        }

        for (int i1003 = -30; i1003 < -7; i1003++) {
            package_data[1003] = (byte) i1003;
            if (authpack.sha1_32(package_data) == 291490533) break;
        }

        for (int i1004 = -94; i1004 < -66; i1004++) {
            package_data[1004] = (byte) i1004;
            if (authpack.sha1_32(package_data) == 1635914357) break;
        }

        for (int i1005 = -38; i1005 < -18; i1005++) {
            package_data[1005] = (byte) i1005;
            if (authpack.sha1_32(package_data) == -1074173808) break;
        }

        for (int i1006 = 10; i1006 < 32; i1006++) {
            package_data[1006] = (byte) i1006;
            if (authpack.sha1_32(package_data) == -1755927501) break;
        }

        for (int i1007 = -98; i1007 < -93; i1007++) {
            package_data[1007] = (byte) i1007;
            if (authpack.sha1_32(package_data) == 1867378964) break;
        }

        for (int i1008 = 24; i1008 < 47; i1008++) {
            package_data[1008] = (byte) i1008;
            if (authpack.sha1_32(package_data) == 1865221213) break;
        }

        for (int i1009 = 111; i1009 < 121; i1009++) {
            package_data[1009] = (byte) i1009;
            if (authpack.sha1_32(package_data) == 1865952520) break;
        }

        for (int i1010 = -79; i1010 < -73; i1010++) {
            package_data[1010] = (byte) i1010;
            if (authpack.sha1_32(package_data) == -1518306391) break;
        }

        // Two candidates, 78 and 79. If neither matches, 79 is stored.
        for (int i1011 = 78; i1011 < 80; i1011++) {
            package_data[1011] = (byte) i1011;
            if (authpack.sha1_32(package_data) == -159842826) break;
        }

        for (int i1012 = -31; i1012 < -6; i1012++) {
            package_data[1012] = (byte) i1012;
            if (authpack.sha1_32(package_data) == 886752077) break;
        }

        for (int i1013 = 92; i1013 < 113; i1013++) {
            package_data[1013] = (byte) i1013;
            if (authpack.sha1_32(package_data) == -722928615) break;
        }

        for (int i1014 = 25; i1014 < 34; i1014++) {
            package_data[1014] = (byte) i1014;
            if (authpack.sha1_32(package_data) == -674580092) break;
        }

        for (int i1015 = -78; i1015 < -65; i1015++) {
            package_data[1015] = (byte) i1015;
            if (authpack.sha1_32(package_data) == -370138980) break;
        }

        for (int i1016 = 100; i1016 < 110; i1016++) {
            package_data[1016] = (byte) i1016;
            if (authpack.sha1_32(package_data) == 1159884350) break;
        }

        for (int i1017 = -32; i1017 < -16; i1017++) {
            package_data[1017] = (byte) i1017;
            if (authpack.sha1_32(package_data) == 458880177) break;
        }

        for (int i1018 = -114; i1018 < -102; i1018++) {
            package_data[1018] = (byte) i1018;
            if (authpack.sha1_32(package_data) == -1316590714) break;
        }

        for (int i1019 = 96; i1019 < 108; i1019++) {
            package_data[1019] = (byte) i1019;
            if (authpack.sha1_32(package_data) == 1537183446) break;
        }

        for (int i1020 = -64; i1020 < -42; i1020++) {
            package_data[1020] = (byte) i1020;
            if (authpack.sha1_32(package_data) == 56728268) break;
        }

        for (int i1021 = -45; i1021 < -27; i1021++) {
            package_data[1021] = (byte) i1021;
            if (authpack.sha1_32(package_data) == -1358972840) break;
        }

        for (int i1022 = -52; i1022 < -40; i1022++) {
            package_data[1022] = (byte) i1022;
            if (authpack.sha1_32(package_data) == 1806199278) break;
        }

        for (int i1023 = -100; i1023 < -79; i1023++) {
            package_data[1023] = (byte) i1023;
            if (authpack.sha1_32(package_data) == -679362596) break;
        }

        for (int i1024 = -58; i1024 < -48; i1024++) {
            package_data[1024] = (byte) i1024;
            if (authpack.sha1_32(package_data) == -86612797) break;
        }

        for (int i1025 = -105; i1025 < -91; i1025++) {
            package_data[1025] = (byte) i1025;
            if (authpack.sha1_32(package_data) == 1708901801) break;
        }

        for (int i1026 = -125; i1026 < -119; i1026++) {
            package_data[1026] = (byte) i1026;
            if (authpack.sha1_32(package_data) == 642697552) break;
        }

        for (int i1027 = -94; i1027 < -73; i1027++) {
            package_data[1027] = (byte) i1027;
            if (authpack.sha1_32(package_data) == -682234734) break;
        }

        for (int i1028 = -29; i1028 < -12; i1028++) {
            package_data[1028] = (byte) i1028;
            if (authpack.sha1_32(package_data) == 826518391) break;
        }

        for (int i1029 = -101; i1029 < -86; i1029++) {
            package_data[1029] = (byte) i1029;
            if (authpack.sha1_32(package_data) == 458335137) break;
        }

        for (int i1030 = 48; i1030 < 67; i1030++) {
            package_data[1030] = (byte) i1030;
            if (authpack.sha1_32(package_data) == 1734085889) break;
        }

        for (int i1031 = 90; i1031 < 99; i1031++) {
            package_data[1031] = (byte) i1031;
            if (authpack.sha1_32(package_data) == 892794918) break;
        }

        for (int i1032 = -68; i1032 < -52; i1032++) {
            package_data[1032] = (byte) i1032;
            if (authpack.sha1_32(package_data) == 1220955177) break;
        }

        for (int i1033 = 9; i1033 < 14; i1033++) {
            package_data[1033] = (byte) i1033;
            if (authpack.sha1_32(package_data) == -2012305976) break;
        }

        for (int i1034 = 101; i1034 < 128; i1034++) {
            package_data[1034] = (byte) i1034;
            if (authpack.sha1_32(package_data) == -436644513) break;
        }

        for (int i1035 = -32; i1035 < -16; i1035++) {
            package_data[1035] = (byte) i1035;
            if (authpack.sha1_32(package_data) == -1441196201) break;
        }

        for (int i1036 = 78; i1036 < 105; i1036++) {
            package_data[1036] = (byte) i1036;
            if (authpack.sha1_32(package_data) == -1358662124) break;
        }

        for (int i1037 = -73; i1037 < -68; i1037++) {
            package_data[1037] = (byte) i1037;
            if (authpack.sha1_32(package_data) == 1266098986) break;
        }

        for (int i1038 = 88; i1038 < 105; i1038++) {
            package_data[1038] = (byte) i1038;
            if (authpack.sha1_32(package_data) == -889424048) break;
        }

        for (int i1039 = 95; i1039 < 111; i1039++) {
            package_data[1039] = (byte) i1039;
            if (authpack.sha1_32(package_data) == 49167452) break;
        }

        for (int i1040 = -110; i1040 < -100; i1040++) {
            package_data[1040] = (byte) i1040;
            if (authpack.sha1_32(package_data) == 1289063722) break;
        }

        for (int i1041 = 79; i1041 < 89; i1041++) {
            package_data[1041] = (byte) i1041;
            if (authpack.sha1_32(package_data) == -609064161) break;
        }

        for (int i1042 = 66; i1042 < 84; i1042++) {
            package_data[1042] = (byte) i1042;
            if (authpack.sha1_32(package_data) == 543214053) break;
        }

        for (int i1043 = 74; i1043 < 95; i1043++) {
            package_data[1043] = (byte) i1043;
            if (authpack.sha1_32(package_data) == -1221933597) break;
        }

        for (int i1044 = 87; i1044 < 110; i1044++) {
            package_data[1044] = (byte) i1044;
            if (authpack.sha1_32(package_data) == 2145444271) break;
        }

        for (int i1045 = -84; i1045 < -61; i1045++) {
            package_data[1045] = (byte) i1045;
            if (authpack.sha1_32(package_data) == -1431341089) break;
        }

        for (int i1046 = 95; i1046 < 110; i1046++) {
            package_data[1046] = (byte) i1046;
            if (authpack.sha1_32(package_data) == 707551233) break;
        }

        for (int i1047 = -91; i1047 < -72; i1047++) {
            package_data[1047] = (byte) i1047;
            if (authpack.sha1_32(package_data) == -1666640231) break;
        }

        for (int i1048 = 1; i1048 < 18; i1048++) {
            package_data[1048] = (byte) i1048;
            if (authpack.sha1_32(package_data) == 366211335) break;
        }

        for (int i1049 = -122; i1049 < -101; i1049++) {
            package_data[1049] = (byte) i1049;
            if (authpack.sha1_32(package_data) == 1423418439) break;
        }

        // Index 1050 tries -95 through -67, which is 29 values.
        for (int i1050 = -95; i1050 < -66; i1050++) {
            package_data[1050] = (byte) i1050;
            if (authpack.sha1_32(package_data) == -685993765) break;
        }

        for (int i1051 = 33; i1051 < 62; i1051++) {
            package_data[1051] = (byte) i1051;
            if (authpack.sha1_32(package_data) == 680449996) break;
        }

        for (int i1052 = 83; i1052 < 108; i1052++) {
            package_data[1052] = (byte) i1052;
            if (authpack.sha1_32(package_data) == 2096275872) break;
        }

        for (int i1053 = -33; i1053 < -7; i1053++) {
            package_data[1053] = (byte) i1053;
            if (authpack.sha1_32(package_data) == 175737621) break;
        }

        for (int i1054 = -124; i1054 < -115; i1054++) {
            package_data[1054] = (byte) i1054;
            if (authpack.sha1_32(package_data) == -1627732594) break;
        }

        for (int i1055 = -128; i1055 < -109; i1055++) {
            package_data[1055] = (byte) i1055;
            if (authpack.sha1_32(package_data) == -10012554) break;
        }

        for (int i1056 = 9; i1056 < 31; i1056++) {
            package_data[1056] = (byte) i1056;
            if (authpack.sha1_32(package_data) == 234205833) break;
        }

        for (int i1057 = -53; i1057 < -32; i1057++) {
            package_data[1057] = (byte) i1057;
            if (authpack.sha1_32(package_data) == -212279380) break;
        }

        for (int i1058 = 32; i1058 < 48; i1058++) {
            package_data[1058] = (byte) i1058;
            if (authpack.sha1_32(package_data) == -726539480) break;
        }

        for (int i1059 = -10; i1059 < 19; i1059++) {
            package_data[1059] = (byte) i1059;
            if (authpack.sha1_32(package_data) == -686388776) break;
        }

        for (int i1060 = -62; i1060 < -48; i1060++) {
            package_data[1060] = (byte) i1060;
            if (authpack.sha1_32(package_data) == -771430317) break;
        }

        for (int i1061 = -37; i1061 < -9; i1061++) {
            package_data[1061] = (byte) i1061;
            if (authpack.sha1_32(package_data) == -563869700) break;
        }

        for (int i1062 = -55; i1062 < -41; i1062++) {
            package_data[1062] = (byte) i1062;
            if (authpack.sha1_32(package_data) == -114615997) break;
        }

        for (int i1063 = -78; i1063 < -62; i1063++) {
            package_data[1063] = (byte) i1063;
            if (authpack.sha1_32(package_data) == 699420858) break;
        }

        for (int i1064 = -102; i1064 < -90; i1064++) {
            package_data[1064] = (byte) i1064;
            if (authpack.sha1_32(package_data) == -1696674005) break;
        }

        for (int i1065 = 70; i1065 < 85; i1065++) {
            package_data[1065] = (byte) i1065;
            if (authpack.sha1_32(package_data) == 173655701) break;
        }

        for (int i1066 = -55; i1066 < -50; i1066++) {
            package_data[1066] = (byte) i1066;
            if (authpack.sha1_32(package_data) == 1298646446) break;
        }

        for (int i1067 = 74; i1067 < 89; i1067++) {
            package_data[1067] = (byte) i1067;
            if (authpack.sha1_32(package_data) == -1033512046) break;
        }

        for (int i1068 = 51; i1068 < 59; i1068++) {
            package_data[1068] = (byte) i1068;
            if (authpack.sha1_32(package_data) == 848700110) break;
        }

        for (int i1069 = 85; i1069 < 94; i1069++) {
            package_data[1069] = (byte) i1069;
            if (authpack.sha1_32(package_data) == 1587902015) break;
        }

        for (int i1070 = -115; i1070 < -98; i1070++) {
            package_data[1070] = (byte) i1070;
            if (authpack.sha1_32(package_data) == -1787693685) break;
        }

        for (int i1071 = -7; i1071 < 15; i1071++) {
            package_data[1071] = (byte) i1071;
            if (authpack.sha1_32(package_data) == -1495251965) break;
        }

        for (int i1072 = -35; i1072 < -14; i1072++) {
            package_data[1072] = (byte) i1072;
            if (authpack.sha1_32(package_data) == -1512425438) break;
        }

        for (int i1073 = -10; i1073 < -4; i1073++) {
            package_data[1073] = (byte) i1073;
            if (authpack.sha1_32(package_data) == 560313794) break;
        }

        for (int i1074 = -95; i1074 < -82; i1074++) {
            package_data[1074] = (byte) i1074;
            if (authpack.sha1_32(package_data) == 590231477) break;
        }

        // Two candidates, 55 and 56.
        for (int i1075 = 55; i1075 < 57; i1075++) {
            package_data[1075] = (byte) i1075;
            if (authpack.sha1_32(package_data) == -589736507) break;
        }

        for (int i1076 = -69; i1076 < -41; i1076++) {
            package_data[1076] = (byte) i1076;
            if (authpack.sha1_32(package_data) == -876943553) break;
        }

        for (int i1077 = -95; i1077 < -81; i1077++) {
            package_data[1077] = (byte) i1077;
            if (authpack.sha1_32(package_data) == 1845466877) break;
        }

        for (int i1078 = 68; i1078 < 90; i1078++) {
            package_data[1078] = (byte) i1078;
            if (authpack.sha1_32(package_data) == -528607004) break;
        }

        for (int i1079 = -108; i1079 < -95; i1079++) {
            package_data[1079] = (byte) i1079;
            if (authpack.sha1_32(package_data) == 2040728920) break;
        }

        for (int i1080 = -116; i1080 < -111; i1080++) {
            package_data[1080] = (byte) i1080;
            if (authpack.sha1_32(package_data) == 498606328) break;
        }

        for (int i1081 = -45; i1081 < -28; i1081++) {
            package_data[1081] = (byte) i1081;
            if (authpack.sha1_32(package_data) == 2038531153) break;
        }

        for (int i1082 = -7; i1082 < 13; i1082++) {
            package_data[1082] = (byte) i1082;
            if (authpack.sha1_32(package_data) == 1414147957) break;
        }

        for (int i1083 = 34; i1083 < 51; i1083++) {
            package_data[1083] = (byte) i1083;
            if (authpack.sha1_32(package_data) == -1227031942) break;
        }

        for (int i1084 = 82; i1084 < 87; i1084++) {
            package_data[1084] = (byte) i1084;
            if (authpack.sha1_32(package_data) == -1121589095) break;
        }

        for (int i1085 = 104; i1085 < 120; i1085++) {
            package_data[1085] = (byte) i1085;
            if (authpack.sha1_32(package_data) == -1339788630) break;
        }

        for (int i1086 = -19; i1086 < -10; i1086++) {
            package_data[1086] = (byte) i1086;
            if (authpack.sha1_32(package_data) == 793145229) break;
        }

        for (int i1087 = -66; i1087 < -53; i1087++) {
            package_data[1087] = (byte) i1087;
            if (authpack.sha1_32(package_data) == 968055440) break;
        }

        for (int i1088 = -76; i1088 < -50; i1088++) {
            package_data[1088] = (byte) i1088;
            if (authpack.sha1_32(package_data) == -104791141) break;
        }

        for (int i1089 = -17; i1089 < -8; i1089++) {
            package_data[1089] = (byte) i1089;
            if (authpack.sha1_32(package_data) == 638141666) break;
        }

        for (int i1090 = 72; i1090 < 97; i1090++) {
            package_data[1090] = (byte) i1090;
            if (authpack.sha1_32(package_data) == -543272150) break;
        }

        for (int i1091 = -110; i1091 < -85; i1091++) {
            package_data[1091] = (byte) i1091;
            if (authpack.sha1_32(package_data) == -379677374) break;
        }

        // Index 1092 gets the fixed value 0x81, 129, which narrows to -127.
        package_data[1092] = (byte) 0x81;
        authpack.sha1_32(package_data);

        // This search sits between two fixed bytes: 69 through 86, 18 values. Its digest includes
        // the new value at index 1092.
        for (int i1093 = 69; i1093 < 87; i1093++) {
            package_data[1093] = (byte) i1093;
            if (authpack.sha1_32(package_data) == -472431462) break;
        }

        // Index 1094 is fixed at 0x0E, 14. No cast change occurs, since 14 fits in a signed byte.
        package_data[1094] = (byte) 0x0E;
        authpack.sha1_32(package_data);

        // The first search after the last fixed byte: 100 through 112, 13 candidates.
        for (int i1095 = 100; i1095 < 113; i1095++) {
            package_data[1095] = (byte) i1095;
            if (authpack.sha1_32(package_data) == -79919205) break;
        }

        for (int i1096 = -10; i1096 < 13; i1096++) {
            package_data[1096] = (byte) i1096;
            if (authpack.sha1_32(package_data) == 351847343) break;
        }

        // Index 1097 starts at 0, its current value. If loop 1096 matched, the first digest
        // reproduces prefix 351847343, which is not this target, so the search goes on to 1
        // through 7.
        for (int i1097 = 0; i1097 < 8; i1097++) {
            package_data[1097] = (byte) i1097;
            if (authpack.sha1_32(package_data) == -391204833) break;
        }

        for (int i1098 = 27; i1098 < 42; i1098++) {
            package_data[1098] = (byte) i1098;
            if (authpack.sha1_32(package_data) == -380264189) break;
        }

        for (int i1099 = 95; i1099 < 115; i1099++) {
            package_data[1099] = (byte) i1099;
            if (authpack.sha1_32(package_data) == 1569911311) break;
        }

        for (int i1100 = -86; i1100 < -58; i1100++) {
            package_data[1100] = (byte) i1100;
            if (authpack.sha1_32(package_data) == 1208098092) break;
        }

        for (int i1101 = -81; i1101 < -68; i1101++) {
            package_data[1101] = (byte) i1101;
            if (authpack.sha1_32(package_data) == -983489957) break;
        }

        for (int i1102 = -23; i1102 < -14; i1102++) {
            package_data[1102] = (byte) i1102;
            if (authpack.sha1_32(package_data) == 1644763637) break;
        }

        for (int i1103 = 45; i1103 < 64; i1103++) {
            package_data[1103] = (byte) i1103;
            if (authpack.sha1_32(package_data) == -1518878787) break;
        }

        for (int i1104 = 30; i1104 < 44; i1104++) {
            package_data[1104] = (byte) i1104;
            if (authpack.sha1_32(package_data) == -1494552134) break;
        }

        for (int i1105 = 97; i1105 < 123; i1105++) {
            package_data[1105] = (byte) i1105;
            if (authpack.sha1_32(package_data) == 861930241) break;
        }

        for (int i1106 = -5; i1106 < 15; i1106++) {
            package_data[1106] = (byte) i1106;
            if (authpack.sha1_32(package_data) == -409537281) break;
        }

        for (int i1107 = 23; i1107 < 40; i1107++) {
            package_data[1107] = (byte) i1107;
            if (authpack.sha1_32(package_data) == 1304986262) break;
        }

        for (int i1108 = 71; i1108 < 94; i1108++) {
            package_data[1108] = (byte) i1108;
            if (authpack.sha1_32(package_data) == 160322723) break;
        }

        for (int i1109 = -75; i1109 < -51; i1109++) {
            package_data[1109] = (byte) i1109;
            if (authpack.sha1_32(package_data) == 1960360007) break;
        }

        for (int i1110 = -85; i1110 < -75; i1110++) {
            package_data[1110] = (byte) i1110;
            if (authpack.sha1_32(package_data) == -1190848676) break;
        }

        for (int i1111 = -16; i1111 < -4; i1111++) {
            package_data[1111] = (byte) i1111;
            if (authpack.sha1_32(package_data) == 234686519) break;
        }

        for (int i1112 = -64; i1112 < -46; i1112++) {
            package_data[1112] = (byte) i1112;
            if (authpack.sha1_32(package_data) == 920183300) break;
        }

        for (int i1113 = -40; i1113 < -24; i1113++) {
            package_data[1113] = (byte) i1113;
            if (authpack.sha1_32(package_data) == 1098521800) break;
        }

        for (int i1114 = -48; i1114 < -35; i1114++) {
            package_data[1114] = (byte) i1114;
            if (authpack.sha1_32(package_data) == 1089075847) break;
        }

        for (int i1115 = -73; i1115 < -56; i1115++) {
            package_data[1115] = (byte) i1115;
            if (authpack.sha1_32(package_data) == 382333069) break;
        }

        for (int i1116 = 10; i1116 < 25; i1116++) {
            package_data[1116] = (byte) i1116;
            if (authpack.sha1_32(package_data) == -1415664061) break;
        }

        for (int i1117 = 28; i1117 < 53; i1117++) {
            package_data[1117] = (byte) i1117;
            if (authpack.sha1_32(package_data) == -173342636) break;
        }

        for (int i1118 = -66; i1118 < -41; i1118++) {
            package_data[1118] = (byte) i1118;
            if (authpack.sha1_32(package_data) == -98754734) break;
        }

        for (int i1119 = -63; i1119 < -49; i1119++) {
            package_data[1119] = (byte) i1119;
            if (authpack.sha1_32(package_data) == 1315005716) break;
        }

        // Two candidates, -61 and -60.
        for (int i1120 = -61; i1120 < -59; i1120++) {
            package_data[1120] = (byte) i1120;
            if (authpack.sha1_32(package_data) == 2044610267) break;
        }

        for (int i1121 = -74; i1121 < -63; i1121++) {
            package_data[1121] = (byte) i1121;
            if (authpack.sha1_32(package_data) == 1867968438) break;
        }

        for (int i1122 = 63; i1122 < 77; i1122++) {
            package_data[1122] = (byte) i1122;
            if (authpack.sha1_32(package_data) == 188852348) break;
        }

        for (int i1123 = 62; i1123 < 72; i1123++) {
            package_data[1123] = (byte) i1123;
            if (authpack.sha1_32(package_data) == -744160726) break;
        }

        for (int i1124 = -51; i1124 < -37; i1124++) {
            package_data[1124] = (byte) i1124;
            if (authpack.sha1_32(package_data) == -1861763644) break;
        }

        for (int i1125 = -128; i1125 < -114; i1125++) {
            package_data[1125] = (byte) i1125;
            if (authpack.sha1_32(package_data) == -1042403268) break;
        }

        // Index 1126 tries 94 through 123, which is 30 values.
        for (int i1126 = 94; i1126 < 124; i1126++) {
            package_data[1126] = (byte) i1126;
            if (authpack.sha1_32(package_data) == 1402902336) break;
        }

        for (int i1127 = -106; i1127 < -83; i1127++) {
            package_data[1127] = (byte) i1127;
            if (authpack.sha1_32(package_data) == -197438300) break;
        }

        for (int i1128 = 104; i1128 < 121; i1128++) {
            package_data[1128] = (byte) i1128;
            if (authpack.sha1_32(package_data) == -245703639) break;
        }

        for (int i1129 = 16; i1129 < 26; i1129++) {
            package_data[1129] = (byte) i1129;
            if (authpack.sha1_32(package_data) == 1382343185) break;
        }

        for (int i1130 = 12; i1130 < 26; i1130++) {
            package_data[1130] = (byte) i1130;
            if (authpack.sha1_32(package_data) == -1267349930) break;
        }

        for (int i1131 = 36; i1131 < 53; i1131++) {
            package_data[1131] = (byte) i1131;
            if (authpack.sha1_32(package_data) == 988479145) break;
        }

        for (int i1132 = 66; i1132 < 87; i1132++) {
            package_data[1132] = (byte) i1132;
            if (authpack.sha1_32(package_data) == -786130456) break;
        }

        for (int i1133 = -112; i1133 < -89; i1133++) {
            package_data[1133] = (byte) i1133;
            if (authpack.sha1_32(package_data) == 190157402) break;
        }

        for (int i1134 = 34; i1134 < 62; i1134++) {
            package_data[1134] = (byte) i1134;
            if (authpack.sha1_32(package_data) == -2089404708) break;
        }

        for (int i1135 = -24; i1135 < -3; i1135++) {
            package_data[1135] = (byte) i1135;
            if (authpack.sha1_32(package_data) == -1827301700) break;
        }

        for (int i1136 = -52; i1136 < -42; i1136++) {
            package_data[1136] = (byte) i1136;
            if (authpack.sha1_32(package_data) == 494677558) break;
        }

        for (int i1137 = 66; i1137 < 77; i1137++) {
            package_data[1137] = (byte) i1137;
            if (authpack.sha1_32(package_data) == -1468602094) break;
        }

        for (int i1138 = -70; i1138 < -54; i1138++) {
            package_data[1138] = (byte) i1138;
            if (authpack.sha1_32(package_data) == -1366695896) break;
        }

        for (int i1139 = -66; i1139 < -56; i1139++) {
            package_data[1139] = (byte) i1139;
            if (authpack.sha1_32(package_data) == 1748621753) break;
        }

        for (int i1140 = 111; i1140 < 128; i1140++) {
            package_data[1140] = (byte) i1140;
            if (authpack.sha1_32(package_data) == 563746010) break;
        }

        for (int i1141 = -67; i1141 < -46; i1141++) {
            package_data[1141] = (byte) i1141;
            if (authpack.sha1_32(package_data) == -1700922217) break;
        }

        for (int i1142 = 53; i1142 < 75; i1142++) {
            package_data[1142] = (byte) i1142;
            if (authpack.sha1_32(package_data) == -129072818) break;
        }

        for (int i1143 = -67; i1143 < -59; i1143++) {
            package_data[1143] = (byte) i1143;
            if (authpack.sha1_32(package_data) == 964489049) break;
        }

        for (int i1144 = 33; i1144 < 45; i1144++) {
            package_data[1144] = (byte) i1144;
            if (authpack.sha1_32(package_data) == -673474317) break;
        }

        for (int i1145 = -96; i1145 < -75; i1145++) {
            package_data[1145] = (byte) i1145;
            if (authpack.sha1_32(package_data) == 187543967) break;
        }

        for (int i1146 = 71; i1146 < 92; i1146++) {
            package_data[1146] = (byte) i1146;
            if (authpack.sha1_32(package_data) == -1369533110) break;
        }

        for (int i1147 = 92; i1147 < 106; i1147++) {
            package_data[1147] = (byte) i1147;
            if (authpack.sha1_32(package_data) == -2079026394) break;
        }

        for (int i1148 = 53; i1148 < 65; i1148++) {
            package_data[1148] = (byte) i1148;
            if (authpack.sha1_32(package_data) == -1948731010) break;
        }

        // Three candidates: -3, -2 and -1. The exclusive bound 0 keeps 0 out.
        for (int i1149 = -3; i1149 < 0; i1149++) {
            package_data[1149] = (byte) i1149;
            if (authpack.sha1_32(package_data) == -92521737) break;
        }

        for (int i1150 = -45; i1150 < -32; i1150++) {
            package_data[1150] = (byte) i1150;
            if (authpack.sha1_32(package_data) == -1613289017) break;
        }

        for (int i1151 = -100; i1151 < -89; i1151++) {
            package_data[1151] = (byte) i1151;
            if (authpack.sha1_32(package_data) == -2090413600) break;
        }

        for (int i1152 = 47; i1152 < 63; i1152++) {
            package_data[1152] = (byte) i1152;
            if (authpack.sha1_32(package_data) == -1705870211) break;
        }

        for (int i1153 = -128; i1153 < -102; i1153++) {
            package_data[1153] = (byte) i1153;
            if (authpack.sha1_32(package_data) == -998113964) break;
        }

        for (int i1154 = -128; i1154 < -109; i1154++) {
            package_data[1154] = (byte) i1154;
            if (authpack.sha1_32(package_data) == 911512739) break;
        }

        // Index 1155 is the final index. From here the digest covers the completed array with no
        // zero tail: 107 through 127, 21 candidates.
        for (int i1155 = 107; i1155 < 128; i1155++) {
            package_data[1155] = (byte) i1155;
            if (authpack.sha1_32(package_data) == -480192249) break;
        }

        // Returns the local buffer itself. Nothing else holds a reference to it, so the caller
        // owns this array.
        return package_data;
    }

    /**
     * Computes a MessageDigest over the full input, SHA-1 as named, and packs the first four
     * digest bytes into an int, most significant byte first. A returns 0 whenever an exception is
     * raised. Every search in A compares this value to a constant.
     */
    public static int sha1_32(byte[] data) {
        // Sets the four parts to zero. Each part receives one shifted digest byte.
        int a = 0, b = 0, c = 0, d = 0;
        try {
            // Gets a new MessageDigest for the name "SHA1" on every call, so no digest state
            // carries over between calls. If no installed provider recognises the name,
            // getInstance throws and the catch below returns 0.
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // digest hashes the whole array and returns a 20-byte result. Only the first four
            // bytes are used below.
            byte[] b_a = md.digest(data);
            // Masking with 0xFF converts the signed byte to 0 through 255 before the shift.
            // Without the mask, a byte of -1 would sign-extend to 0xFFFFFFFF and fill the upper
            // bits with ones. A top byte of 0x80 or above gives a negative int.
            a = (b_a[0] & 0xFF) << 24;
            // The second digest byte fills bits 16 through 23. The mask keeps the sign bits of a
            // negative byte out of the top eight bits.
            b = (b_a[1] & 0xFF) << 16;
            // The third digest byte fills bits 8 through 15.
            c = (b_a[2] & 0xFF) << 8;
            // The fourth digest byte fills the low eight bits. The shift by 0 keeps the same
            // pattern as the three lines above.
            d = (b_a[3] & 0xFF) << 0;
        } catch (Exception e) {
            // Any exception during hashing yields 0. With this result, a loop whose target is not
            // 0 never breaks and ends on its last candidate.
            return 0;
        }
        // The four parts occupy separate bit ranges, so adding them equals OR-ing them with no
        // carries. For example, digest bytes 0x80 0x00 0x00 0x01 give 0x80000001, which is
        // -2147483647.
        return a + b + c + d;
    }
}
