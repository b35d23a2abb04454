/*
 * Declares fixed tables of integer ids as public static final int arrays and nothing else. There
 * are no methods and no instance state, and nothing has to be called in any order, because each
 * array is built once when the class initialises. Every array lists its ids in ascending numeric
 * order, so ids with the 0x0101 prefix always come before those with the 0x7f03 prefix. Many ids
 * recur across arrays, so the same id can sit at different positions in different tables. A reader
 * that picks entries by position depends on that order: inserting, removing or reordering an id
 * shifts every later position in that array.
 */
package app.res;

/**
 * Attribute id arrays used when reading styled attributes.
 */
public final class StyleableIds {

  /**
   * Twenty-nine ids, all with the 0x7f03 prefix. Five of them (0x7f030036, 0x7f03003E, 0x7f030150,
   * 0x7f0302C5, 0x7f030323) also appear in attrSet5, which adds only 0x7f03009E. The shared ids
   * keep their relative order but not their positions: 0x7f030150 is at index 13 here and at index
   * 3 in attrSet5.
   */
  public static final int[] attrSet1 = new int[]{
          0x7f030036, 0x7f03003E, 0x7f03003F,
          0x7f0300BE, 0x7f0300BF, 0x7f0300C0,
          0x7f0300C1, 0x7f0300C2, 0x7f0300C3,
          0x7f0300DD, 0x7f0300EA, 0x7f0300EB,
          0x7f0300FF, 0x7f030150, 0x7f030157,
          0x7f03015D, 0x7f03015E, 0x7f030161,
          0x7f03016B, 0x7f030178, 0x7f0301E2,
          0x7f03020A, 0x7f03022C, 0x7f030233,
          0x7f030234, 0x7f0302C2, 0x7f0302C5,
          0x7f030319, 0x7f030323};

  /**
   * A single id, which is also index 0 of attrSet39 and of attrSet74. Index 0 is the only valid
   * position.
   */
  public static final int[] attrSet2 = new int[]{0x010100B3};

  /**
   * A single id, 0x0101013F. The same value sits at index 0 of attrSet26, index 3 of attrSet35,
   * index 11 of attrSet37 and index 3 of attrSet129.
   */
  public static final int[] attrSet3 = new int[]{0x0101013F};

  /**
   * An empty array of length zero. Any indexed read throws ArrayIndexOutOfBoundsException, and a
   * loop over it runs no iterations.
   */
  public static final int[] attrSet4 = new int[]{};

  public static final int[] attrSet5 = new int[]{
          0x7f030036, 0x7f03003E, 0x7f03009E,
          0x7f030150, 0x7f0302C5, 0x7f030323};

  public static final int[] attrSet6 = new int[]{
          0x7f030114, 0x7f03016C};

  /**
   * Eight ids: one 0x0101-prefixed id at index 0, then seven 0x7f03-prefixed ids, as the ascending
   * order requires.
   */
  public static final int[] attrSet7 = new int[]{
          0x010100F2, 0x7f03006B, 0x7f03006C,
          0x7f0301D6, 0x7f0301D7, 0x7f030207,
          0x7f030257, 0x7f030259};

  /**
   * Six 0x0101-prefixed ids, element for element the same as attrSet115. The two are separate
   * array objects, so a write to one does not show in the other.
   */
  public static final int[] attrSet8 = new int[]{
          0x0101011C, 0x01010194, 0x01010195,
          0x01010196, 0x0101030C, 0x0101030D};

  /**
   * 0x01010199 ends this array, opens attrSet10 at index 0, and is the only entry of attrSet116.
   */
  public static final int[] attrSet9 = new int[]{
          0x010100D0, 0x01010199};

  public static final int[] attrSet10 = new int[]{
          0x01010199, 0x01010449, 0x0101044A, 0x0101044B};

  public static final int[] attrSet11 = new int[]{
          0x010100D4, 0x0101048F, 0x01010540,
          0x7f0300FF, 0x7f030115, 0x7f0301CD,
          0x7f0301CE, 0x7f0302BB};

  /**
   * Four ids from 0x7f0302B5 to 0x7f0302B9, with 0x7f0302B7 left out; that id appears in attrSet84
   * instead. attrSet100 holds 0x7f0302B4, the id just below this range.
   */
  public static final int[] attrSet12 = new int[]{
          0x7f0302B5, 0x7f0302B6, 0x7f0302B8, 0x7f0302B9};

  /**
   * Two consecutive ids, 0x7f0301C9 and 0x7f0301CA. The next two ids in sequence, 0x7f0301CB and
   * 0x7f0301CC, form attrSet111.
   */
  public static final int[] attrSet13 = new int[]{
          0x7f0301C9, 0x7f0301CA};

  public static final int[] attrSet14 = new int[]{
          0x01010119, 0x7f030266, 0x7f030317, 0x7f030318};

  public static final int[] attrSet15 = new int[]{
          0x01010142, 0x7f030314, 0x7f030315, 0x7f030316};

  /**
   * Seven ids, all 0x0101-prefixed. Its first, 0x01010034, is also the first entry of attrSet17,
   * attrSet27, attrSet90, attrSet127 and attrSet129.
   */
  public static final int[] attrSet16 = new int[]{
          0x01010034, 0x0101016D, 0x0101016E,
          0x0101016F, 0x01010170, 0x01010392,
          0x01010393};

  /**
   * Twenty-one ids. 0x7f03013F, 0x7f030147, 0x7f0302E8 and 0x7f030304 all occur here, and in the
   * same order they are the four ids that close attrSet124.
   */
  public static final int[] attrSet17 = new int[]{
          0x01010034, 0x7f030031, 0x7f030032,
          0x7f030033, 0x7f030034, 0x7f030035,
          0x7f0300EF, 0x7f0300F0, 0x7f0300F1,
          0x7f0300F2, 0x7f0300F4, 0x7f0300F5,
          0x7f0300F6, 0x7f0300F7, 0x7f03013B,
          0x7f03013F, 0x7f030147, 0x7f03018C,
          0x7f0301D0, 0x7f0302E8, 0x7f030304};

  /**
   * One of the longest tables; it starts with two 0x0101-prefixed ids. Its 0x7f03 run from
   * 0x7f030000 skips 0x7f03000D, 0x7f03001F, 0x7f030020 and 0x7f030021. Of these, attrSet92 holds
   * 0x7f03000D, 0x7f03001F and 0x7f030021, and attrSet113 holds 0x7f030020.
   */
  public static final int[] attrSet18 = new int[]{
          0x01010057, 0x010100AE, 0x7f030000,
          0x7f030001, 0x7f030002, 0x7f030003,
          0x7f030004, 0x7f030005, 0x7f030006,
          0x7f030007, 0x7f030008, 0x7f030009,
          0x7f03000A, 0x7f03000B, 0x7f03000C,
          0x7f03000E, 0x7f03000F, 0x7f030010,
          0x7f030011, 0x7f030012, 0x7f030013,
          0x7f030014, 0x7f030015, 0x7f030016,
          0x7f030017, 0x7f030018, 0x7f030019,
          0x7f03001A, 0x7f03001B, 0x7f03001C,
          0x7f03001D, 0x7f03001E, 0x7f030022,
          0x7f030023, 0x7f030024, 0x7f030025,
          0x7f030026, 0x7f030030, 0x7f030054,
          0x7f030064, 0x7f030065, 0x7f030066,
          0x7f030067, 0x7f030068, 0x7f03006D,
          0x7f03006E, 0x7f03007A, 0x7f030081,
          0x7f0300A4, 0x7f0300A5, 0x7f0300A6,
          0x7f0300A7, 0x7f0300A8, 0x7f0300A9,
          0x7f0300AA, 0x7f0300B1, 0x7f0300B2,
          0x7f0300B8, 0x7f0300CA, 0x7f0300E7,
          0x7f0300E8, 0x7f0300E9, 0x7f0300EC,
          0x7f0300EE, 0x7f0300FA, 0x7f0300FB,
          0x7f0300FC, 0x7f0300FD, 0x7f0300FE,
          0x7f03015D, 0x7f03016A, 0x7f0301D2,
          0x7f0301D3, 0x7f0301D4, 0x7f0301D5,
          0x7f0301D8, 0x7f0301D9, 0x7f0301DA,
          0x7f0301DB, 0x7f0301DC, 0x7f0301DD,
          0x7f0301DE, 0x7f0301DF, 0x7f0301E0,
          0x7f030216, 0x7f030217, 0x7f030218,
          0x7f03022A, 0x7f03022D, 0x7f030237,
          0x7f03023A, 0x7f03023B, 0x7f03023C,
          0x7f030245, 0x7f030246, 0x7f030247,
          0x7f030248, 0x7f030263, 0x7f030264,
          0x7f0302CC, 0x7f0302F3, 0x7f0302F5,
          0x7f0302F6, 0x7f0302F7, 0x7f0302F9,
          0x7f0302FA, 0x7f0302FB, 0x7f0302FC,
          0x7f0302FF, 0x7f030300, 0x7f030325,
          0x7f030326, 0x7f030327, 0x7f030328,
          0x7f0303A1, 0x7f0303A3, 0x7f0303A4,
          0x7f0303A5, 0x7f0303A6, 0x7f0303A7,
          0x7f0303A8, 0x7f0303A9, 0x7f0303AA,
          0x7f0303AB, 0x7f0303AC};

  public static final int[] attrSet19 = new int[]{
          0x7f030037, 0x7f030042, 0x7f030044,
          0x7f03015F, 0x7f0301FA, 0x7f03020C,
          0x7f0303A0};

  /**
   * Shares ids with attrSet29 and attrSet30 in the 0x7f030267 to 0x7f0302AD band; for instance
   * 0x7f030269 is index 1 here and index 1 in both of those.
   */
  public static final int[] attrSet20 = new int[]{
          0x7f030268, 0x7f030269, 0x7f03029D};

  /**
   * 0x7f03029E is index 2 here, index 9 in attrSet29 and index 10 in attrSet30. The same id
   * therefore needs a different position in each table.
   */
  public static final int[] attrSet21 = new int[]{
          0x7f030267, 0x7f03027B, 0x7f03029E};

  /**
   * Eleven ids. Its last three are the whole of attrSet71, and its first two, 0x7f030040 and
   * 0x7f0300FF, also open attrSet23.
   */
  public static final int[] attrSet22 = new int[]{
          0x7f030040, 0x7f0300FF, 0x7f03011F,
          0x7f030120, 0x7f030121, 0x7f030122,
          0x7f030123, 0x7f030158, 0x7f030210,
          0x7f030212, 0x7f030213};

  public static final int[] attrSet23 = new int[]{
          0x7f030040, 0x7f0300FF, 0x7f030170,
          0x7f030173, 0x7f030175, 0x7f030176,
          0x7f030179, 0x7f030185, 0x7f030186,
          0x7f030187, 0x7f03018B, 0x7f0301FE};

  public static final int[] attrSet24 = new int[]{
          0x01010440, 0x7f030040, 0x7f03004A,
          0x7f03004B, 0x7f03004C, 0x7f03004D,
          0x7f03004E, 0x7f030050, 0x7f030051,
          0x7f030052, 0x7f03014B, 0x7f03024A,
          0x7f03024D};

  public static final int[] attrSet25 = new int[]{
          0x7f030027};

  public static final int[] attrSet26 = new int[]{
          0x0101013F, 0x01010140, 0x7f030071,
          0x7f030072, 0x7f030073, 0x7f030075,
          0x7f030076, 0x7f030077, 0x7f0300C4,
          0x7f0300C5, 0x7f0300C6, 0x7f0300C7,
          0x7f0300C8};

  public static final int[] attrSet27 = new int[]{
          0x01010034, 0x01010098, 0x010100AB,
          0x0101011F, 0x0101014F, 0x010101E5,
          0x7f03007D, 0x7f03007E, 0x7f03007F,
          0x7f030080, 0x7f030082, 0x7f030083,
          0x7f030084, 0x7f030086, 0x7f030087,
          0x7f030088, 0x7f030089, 0x7f03008A,
          0x7f03008B, 0x7f03008C, 0x7f030091,
          0x7f030092, 0x7f030093, 0x7f030095,
          0x7f030097, 0x7f030098, 0x7f030099,
          0x7f03009A, 0x7f03009B, 0x7f03009C,
          0x7f03009D, 0x7f03010B, 0x7f030156,
          0x7f030162, 0x7f030166, 0x7f03023F,
          0x7f03024A, 0x7f03024D, 0x7f030255,
          0x7f030301, 0x7f030305};

  public static final int[] attrSet28 = new int[]{
          0x7f03007C, 0x7f03008D, 0x7f03008E,
          0x7f03008F, 0x7f030249, 0x7f03025A,
          0x7f03025B};

  /**
   * Eighteen ids that overlap attrSet30 heavily, though neither array contains the other. This
   * array has 0x7f0302A5, which attrSet30 lacks, while attrSet30 adds 0x7f03027C, 0x7f0302A9,
   * 0x7f0302AA, 0x7f0302AC and 0x7f0302AD. Because of 0x7f03027C, each shared id from 0x7f030289
   * through 0x7f0302A4 sits one position later in attrSet30; for example, 0x7f030289 is index 8
   * here and index 9 there.
   */
  public static final int[] attrSet29 = new int[]{
          0x7f030267, 0x7f030269, 0x7f03026D,
          0x7f03026E, 0x7f03026F, 0x7f030270,
          0x7f030271, 0x7f030272, 0x7f030289,
          0x7f03029E, 0x7f0302A2, 0x7f0302A3,
          0x7f0302A4, 0x7f0302A5, 0x7f0302A6,
          0x7f0302A7, 0x7f0302A8, 0x7f0302AB};

  /**
   * Twenty-two ids; see attrSet29 for how the two tables differ. From 0x7f0302A6 on, the absent
   * 0x7f0302A5 cancels the earlier shift. So 0x7f0302A6, 0x7f0302A7 and 0x7f0302A8 hold the same
   * indices, 14 to 16, in both tables, while 0x7f0302AB is index 17 there and index 19 here.
   */
  public static final int[] attrSet30 = new int[]{
          0x7f030267, 0x7f030269, 0x7f03026D,
          0x7f03026E, 0x7f03026F, 0x7f030270,
          0x7f030271, 0x7f030272, 0x7f03027C,
          0x7f030289, 0x7f03029E, 0x7f0302A2,
          0x7f0302A3, 0x7f0302A4, 0x7f0302A6,
          0x7f0302A7, 0x7f0302A8, 0x7f0302A9,
          0x7f0302AA, 0x7f0302AB, 0x7f0302AC,
          0x7f0302AD};

  public static final int[] attrSet31 = new int[]{
          0x7f0300A1, 0x7f0300A2, 0x7f0300C9,
          0x7f030116, 0x7f030117, 0x7f030118,
          0x7f030119, 0x7f03011A, 0x7f03011B,
          0x7f03011C, 0x7f0301FC, 0x7f030240,
          0x7f030242, 0x7f0302BC, 0x7f030319,
          0x7f03031A, 0x7f030324};

  public static final int[] attrSet32 = new int[]{
          0x7f030192, 0x7f030193};

  public static final int[] attrSet33 = new int[]{
          0x010101A5, 0x0101031F, 0x7f030028};

  public static final int[] attrSet34 = new int[]{
          0x01010107, 0x7f030069, 0x7f03006F,
          0x7f030070};

  /**
   * Five 0x0101-prefixed ids followed by a 0x7f03 run from 0x7f030194 to 0x7f0301C5 that leaves
   * out 0x7f0301BD, then 0x7f0301C8 at the end. The gap ids 0x7f0301BD, 0x7f0301C6 and 0x7f0301C7
   * are held by attrSet39.
   */
  public static final int[] attrSet35 = new int[]{
          0x010100C4, 0x0101011F, 0x01010120,
          0x0101013F, 0x01010140, 0x7f030046,
          0x7f030047, 0x7f030079, 0x7f0300BA,
          0x7f0300BB, 0x7f030194, 0x7f030195,
          0x7f030196, 0x7f030197, 0x7f030198,
          0x7f030199, 0x7f03019A, 0x7f03019B,
          0x7f03019C, 0x7f03019D, 0x7f03019E,
          0x7f03019F, 0x7f0301A0, 0x7f0301A1,
          0x7f0301A2, 0x7f0301A3, 0x7f0301A4,
          0x7f0301A5, 0x7f0301A6, 0x7f0301A7,
          0x7f0301A8, 0x7f0301A9, 0x7f0301AA,
          0x7f0301AB, 0x7f0301AC, 0x7f0301AD,
          0x7f0301AE, 0x7f0301AF, 0x7f0301B0,
          0x7f0301B1, 0x7f0301B2, 0x7f0301B3,
          0x7f0301B4, 0x7f0301B5, 0x7f0301B6,
          0x7f0301B7, 0x7f0301B8, 0x7f0301B9,
          0x7f0301BA, 0x7f0301BB, 0x7f0301BC,
          0x7f0301BE, 0x7f0301BF, 0x7f0301C0,
          0x7f0301C1, 0x7f0301C2, 0x7f0301C3,
          0x7f0301C4, 0x7f0301C5, 0x7f0301C8};

  public static final int[] attrSet36 = new int[]{
          0x7f0300BC, 0x7f030102};

  /**
   * Shares the 0x7f030194 to 0x7f0301C5 run, again without 0x7f0301BD, with attrSet35. It has
   * twenty-seven 0x0101-prefixed ids in front and lacks 0x7f0300BA and 0x7f0301C8. As a result
   * 0x7f030194 is index 31 here but index 10 in attrSet35.
   */
  public static final int[] attrSet37 = new int[]{
          0x010100C4, 0x010100D0, 0x010100DC,
          0x010100F4, 0x010100F5, 0x010100F7,
          0x010100F8, 0x010100F9, 0x010100FA,
          0x0101011F, 0x01010120, 0x0101013F,
          0x01010140, 0x0101031F, 0x01010320,
          0x01010321, 0x01010322, 0x01010323,
          0x01010324, 0x01010325, 0x01010326,
          0x01010327, 0x01010328, 0x010103B5,
          0x010103B6, 0x010103FA, 0x01010440,
          0x7f030046, 0x7f030047, 0x7f030079,
          0x7f0300BB, 0x7f030194, 0x7f030195,
          0x7f030196, 0x7f030197, 0x7f030198,
          0x7f030199, 0x7f03019A, 0x7f03019B,
          0x7f03019C, 0x7f03019D, 0x7f03019E,
          0x7f03019F, 0x7f0301A0, 0x7f0301A1,
          0x7f0301A2, 0x7f0301A3, 0x7f0301A4,
          0x7f0301A5, 0x7f0301A6, 0x7f0301A7,
          0x7f0301A8, 0x7f0301A9, 0x7f0301AA,
          0x7f0301AB, 0x7f0301AC, 0x7f0301AD,
          0x7f0301AE, 0x7f0301AF, 0x7f0301B0,
          0x7f0301B1, 0x7f0301B2, 0x7f0301B3,
          0x7f0301B4, 0x7f0301B5, 0x7f0301B6,
          0x7f0301B7, 0x7f0301B8, 0x7f0301B9,
          0x7f0301BA, 0x7f0301BB, 0x7f0301BC,
          0x7f0301BE, 0x7f0301BF, 0x7f0301C0,
          0x7f0301C1, 0x7f0301C2, 0x7f0301C3,
          0x7f0301C4, 0x7f0301C5};

  public static final int[] attrSet38 = new int[]{
          0x7f030188, 0x7f0302BA};

  /**
   * Seven ids: one 0x0101-prefixed id, then 0x7f03018F to 0x7f030191, then the three ids that
   * attrSet35's run does not include.
   */
  public static final int[] attrSet39 = new int[]{
          0x010100B3, 0x7f03018F, 0x7f030190,
          0x7f030191, 0x7f0301BD, 0x7f0301C6,
          0x7f0301C7};

  /**
   * This array through attrSet53 draw only on ids between 0x7f030334 and 0x7f03039B.
   */
  public static final int[] attrSet40 = new int[]{
          0x7f030338, 0x7f030339, 0x7f03033A};

  public static final int[] attrSet41 = new int[]{
          0x7f03033B, 0x7f03033C, 0x7f03033D, 0x7f030340};

  public static final int[] attrSet42 = new int[]{
          0x7f030346};

  public static final int[] attrSet43 = new int[]{
          0x7f030341, 0x7f030342, 0x7f030343,
          0x7f03034F, 0x7f030350, 0x7f030351,
          0x7f03038C};

  public static final int[] attrSet44 = new int[]{
          0x7f030335, 0x7f030352, 0x7f030356,
          0x7f030357, 0x7f030358, 0x7f03039B};

  public static final int[] attrSet45 = new int[]{
          0x7f03038D, 0x7f030391, 0x7f030392,
          0x7f030393};

  /**
   * Sixteen consecutive ids, 0x7f030362 to 0x7f030371, so the id at index i is 0x7f030362 + i;
   * index 15 gives 0x7f030371.
   */
  public static final int[] attrSet46 = new int[]{
          0x7f030362, 0x7f030363, 0x7f030364,
          0x7f030365, 0x7f030366, 0x7f030367,
          0x7f030368, 0x7f030369, 0x7f03036A,
          0x7f03036B, 0x7f03036C, 0x7f03036D,
          0x7f03036E, 0x7f03036F, 0x7f030370,
          0x7f030371};

  public static final int[] attrSet47 = new int[]{
          0x7f03033E, 0x7f03033F, 0x7f030344,
          0x7f030345, 0x7f030347, 0x7f030348,
          0x7f030349, 0x7f03034A, 0x7f03038A};

  public static final int[] attrSet48 = new int[]{
          0x7f030334, 0x7f030336, 0x7f030355,
          0x7f03038E};

  /**
   * Seven consecutive ids, 0x7f030359 to 0x7f03035F. attrSet53 holds the next id, 0x7f030360, and
   * attrSet50 holds the one after that.
   */
  public static final int[] attrSet49 = new int[]{
          0x7f030359, 0x7f03035A, 0x7f03035B,
          0x7f03035C, 0x7f03035D, 0x7f03035E,
          0x7f03035F};

  public static final int[] attrSet50 = new int[]{
          0x7f030337, 0x7f030361, 0x7f030372,
          0x7f030386, 0x7f030394, 0x7f030395,
          0x7f030396, 0x7f030397, 0x7f030398};

  public static final int[] attrSet51 = new int[]{
          0x7f03034D, 0x7f03034E, 0x7f030387,
          0x7f030388, 0x7f030389};

  /**
   * Eighteen consecutive ids, 0x7f030373 to 0x7f030384, so index i maps to 0x7f030373 + i; index
   * 17 gives 0x7f030384.
   */
  public static final int[] attrSet52 = new int[]{
          0x7f030373, 0x7f030374, 0x7f030375,
          0x7f030376, 0x7f030377, 0x7f030378,
          0x7f030379, 0x7f03037A, 0x7f03037B,
          0x7f03037C, 0x7f03037D, 0x7f03037E,
          0x7f03037F, 0x7f030380, 0x7f030381,
          0x7f030382, 0x7f030383, 0x7f030384};

  public static final int[] attrSet53 = new int[]{
          0x7f030360};

  public static final int[] attrSet54 = new int[]{
          0x7f03002D, 0x7f03002E, 0x7f030045,
          0x7f0300A3, 0x7f0300F3, 0x7f03014A,
          0x7f030262, 0x7f03030A};

  public static final int[] attrSet55 = new int[]{
          0x7f0300E4, 0x7f0300E5, 0x7f0300E6};

  public static final int[] attrSet56 = new int[]{
          0x7f0300FF, 0x7f03011D, 0x7f030156,
          0x7f030255, 0x7f030258};

  /**
   * Two ids; attrSet60 holds only the first of them, 0x7f030048.
   */
  public static final int[] attrSet57 = new int[]{
          0x7f030048, 0x7f030049};

  /**
   * Named rather than numbered like the arrays around it. It holds one id, so index 0 is its only
   * valid position.
   */
  public static final int[] fitWidthImageViewAttrs = new int[]{
          0x7f03013C};

  public static final int[] attrSet59 = new int[]{
          0x0101000E, 0x7f030040, 0x7f030041,
          0x7f030053, 0x7f0300FF, 0x7f03010B,
          0x7f030124, 0x7f030125, 0x7f030156,
          0x7f030160, 0x7f0301FB, 0x7f030232,
          0x7f03023F, 0x7f03024A, 0x7f03024D,
          0x7f030255, 0x7f03039C};

  public static final int[] attrSet60 = new int[]{
          0x7f030048};

  public static final int[] attrSet61 = new int[]{
          0x7f030181, 0x7f0301D1};

  /**
   * Six consecutive ids, 0x7f030140 to 0x7f030145. attrSet63 continues the sequence with
   * 0x7f030146 to 0x7f030148.
   */
  public static final int[] attrSet62 = new int[]{
          0x7f030140, 0x7f030141, 0x7f030142,
          0x7f030143, 0x7f030144, 0x7f030145};

  public static final int[] attrSet63 = new int[]{
          0x01010532, 0x01010533, 0x0101053F,
          0x0101056F, 0x01010570, 0x7f03013E,
          0x7f030146, 0x7f030147, 0x7f030148,
          0x7f030333};

  public static final int[] attrSet64 = new int[]{
          0x01010109, 0x01010200, 0x7f030149};

  public static final int[] attrSet65 = new int[]{
          0x01010003, 0x010100D0, 0x010100D1};

  /**
   * attrSet65 without its middle id, so 0x010100D1 moves from index 2 there to index 1 here.
   */
  public static final int[] attrSet66 = new int[]{
          0x01010003, 0x010100D1};

  public static final int[] attrSet67 = new int[]{
          0x7f03012C, 0x7f03012D};

  /**
   * Together with attrSet67 (0x7f03012C and 0x7f03012D), this array covers every id from
   * 0x7f03012B to 0x7f03013A exactly once.
   */
  public static final int[] attrSet68 = new int[]{
          0x7f03012B, 0x7f03012E, 0x7f03012F,
          0x7f030130, 0x7f030131, 0x7f030132,
          0x7f030133, 0x7f030134, 0x7f030135,
          0x7f030136, 0x7f030137, 0x7f030138,
          0x7f030139, 0x7f03013A};

  public static final int[] attrSet69 = new int[]{
          0x0101019D, 0x0101019E, 0x010101A1,
          0x010101A2, 0x010101A3, 0x010101A4,
          0x01010201, 0x0101020B, 0x01010510,
          0x01010511, 0x01010512, 0x01010513};

  /**
   * 0x010101A5 is index 0 here and also index 0 in attrSet33.
   */
  public static final int[] attrSet70 = new int[]{
          0x010101A5, 0x01010514};

  /**
   * The same three ids, in the same order, as the last three of attrSet22.
   */
  public static final int[] attrSet71 = new int[]{
          0x7f030210, 0x7f030212, 0x7f030213};

  /**
   * A single id, element for element the same as attrSet133. The value also opens attrSet35,
   * attrSet37 and attrSet103.
   */
  public static final int[] attrSet72 = new int[]{
          0x010100C4};

  public static final int[] attrSet73 = new int[]{
          0x010100AF, 0x010100C4, 0x01010126,
          0x01010127, 0x01010128, 0x7f0300EB,
          0x7f0300ED, 0x7f0301FD, 0x7f030254};

  public static final int[] attrSet74 = new int[]{
          0x010100B3, 0x010100F4, 0x010100F5,
          0x01010181};

  public static final int[] attrSet75 = new int[]{
          0x010102AC, 0x010102AD};

  public static final int[] attrSet76 = new int[]{
          0x7f0301E1};

  /**
   * Four consecutive ids, 0x7f030038 to 0x7f03003B.
   */
  public static final int[] attrSet77 = new int[]{
          0x7f030038, 0x7f030039, 0x7f03003A,
          0x7f03003B};

  /**
   * Five consecutive ids, 0x7f0301E4 to 0x7f0301E8.
   */
  public static final int[] attrSet78 = new int[]{
          0x7f0301E4, 0x7f0301E5, 0x7f0301E6,
          0x7f0301E7, 0x7f0301E8};

  /**
   * A single id, which also appears at index 2 of attrSet106.
   */
  public static final int[] attrSet79 = new int[]{
          0x01010220};

  /**
   * Twenty-one ids. Its four ids 0x010101B7 to 0x010101BA open attrSet83. Its tail of 0x7f03024A,
   * 0x7f03024D, 0x7f0302BE and 0x7f0302BF is the whole of attrSet108.
   */
  public static final int[] attrSet80 = new int[]{
          0x010100D4, 0x010101B7, 0x010101B8,
          0x010101B9, 0x010101BA, 0x010101E5,
          0x7f030040, 0x7f030041, 0x7f0300D1,
          0x7f0300FF, 0x7f030161, 0x7f030163,
          0x7f030164, 0x7f030165, 0x7f030167,
          0x7f030168, 0x7f03023F, 0x7f03024A,
          0x7f03024D, 0x7f0302BE, 0x7f0302BF};

  /**
   * 0x7f030249 and 0x7f03025B also appear in attrSet28.
   */
  public static final int[] attrSet81 = new int[]{
          0x7f03007B, 0x7f030249, 0x7f03025B};

  public static final int[] attrSet82 = new int[]{
          0x0101020D, 0x7f0300DF, 0x7f0300E0,
          0x7f0300E1, 0x7f0300E2, 0x7f030238,
          0x7f0303B1, 0x7f0303B2, 0x7f0303B3};

  public static final int[] attrSet83 = new int[]{
          0x010101B7, 0x010101B8, 0x010101B9,
          0x010101BA, 0x7f030171, 0x7f03017A,
          0x7f03017B, 0x7f030182, 0x7f030183,
          0x7f030187};

  public static final int[] attrSet84 = new int[]{
          0x010101E5, 0x7f030074, 0x7f03007D,
          0x7f03007F, 0x7f03023F, 0x7f03024A,
          0x7f03024D, 0x7f0302B7, 0x7f0302BE,
          0x7f0302BF};

  /**
   * The same two ids, in the same order, as attrSet87; attrSet120 holds only the second of them.
   */
  public static final int[] attrSet85 = new int[]{
          0x7f03006F, 0x7f03039E};

  /**
   * Five consecutive ids, 0x7f0301FF to 0x7f030203.
   */
  public static final int[] attrSet86 = new int[]{
          0x7f0301FF, 0x7f030200, 0x7f030201,
          0x7f030202, 0x7f030203};

  public static final int[] attrSet87 = new int[]{
          0x7f03006F, 0x7f03039E};

  /**
   * This pair recurs, adjacent and in this order, in attrSet24, attrSet27, attrSet59, attrSet80,
   * attrSet84, attrSet108 and attrSet126.
   */
  public static final int[] attrSet88 = new int[]{
          0x7f03024A, 0x7f03024D};

  public static final int[] attrSet89 = new int[]{
          0x0101057F, 0x7f0301D0};

  /**
   * attrSet89 with 0x01010034 placed in front, so both of attrSet89's ids sit one index later
   * here.
   */
  public static final int[] attrSet90 = new int[]{
          0x01010034, 0x0101057F, 0x7f0301D0};

  public static final int[] attrSet91 = new int[]{
          0x0101000E, 0x010100D0, 0x01010194,
          0x010101DE, 0x010101DF, 0x010101E0};

  /**
   * Twenty-three ids, including 0x7f03000D, 0x7f03001F and 0x7f030021, which attrSet18's run
   * skips.
   */
  public static final int[] attrSet92 = new int[]{
          0x01010002, 0x0101000E, 0x010100D0,
          0x01010106, 0x01010194, 0x010101DE,
          0x010101DF, 0x010101E1, 0x010101E2,
          0x010101E3, 0x010101E4, 0x010101E5,
          0x0101026F, 0x7f03000D, 0x7f03001F,
          0x7f030021, 0x7f030029, 0x7f0300BD,
          0x7f030167, 0x7f030168, 0x7f03020D,
          0x7f030253, 0x7f03032A};

  public static final int[] attrSet93 = new int[]{
          0x010100AE, 0x0101012C, 0x0101012D,
          0x0101012E, 0x0101012F, 0x01010130,
          0x01010131, 0x7f030231, 0x7f0302C0};

  public static final int[] attrSet94 = new int[]{
          0x7f030205, 0x7f030206};

  public static final int[] attrSet95 = new int[]{
          0x010100D4, 0x010100DD, 0x0101011F,
          0x7f0300FF, 0x7f03014F, 0x7f030170,
          0x7f030172, 0x7f030174, 0x7f030175,
          0x7f030176, 0x7f030177, 0x7f03017A,
          0x7f03017B, 0x7f03017C, 0x7f03017D,
          0x7f03017E, 0x7f03017F, 0x7f030180,
          0x7f030184, 0x7f030187, 0x7f0301FE};

  public static final int[] attrSet96 = new int[]{
          0x7f03002C, 0x7f03002F, 0x7f03003D,
          0x7f0300F9, 0x7f03010C, 0x7f030155,
          0x7f03022B, 0x7f030306};

  public static final int[] attrSet97 = new int[]{
          0x7f03034B, 0x7f03034C, 0x7f030353,
          0x7f030354, 0x7f030385, 0x7f03038B,
          0x7f03038F, 0x7f030390, 0x7f030399,
          0x7f03039A};

  public static final int[] attrSet98 = new int[]{
          0x7f03021E, 0x7f03021F};

  public static final int[] attrSet99 = new int[]{
          0x01010176, 0x010102C9, 0x7f03020E};

  public static final int[] attrSet100 = new int[]{
          0x7f0302B4};

  public static final int[] attrSet101 = new int[]{
          0x7f03039F};

  public static final int[] attrSet102 = new int[]{
          0x7f03020F, 0x7f030215};

  public static final int[] attrSet103 = new int[]{
          0x010100C4, 0x010100EB, 0x010100F1,
          0x7f030126, 0x7f030127, 0x7f030128,
          0x7f030129, 0x7f03012A, 0x7f03018E,
          0x7f03023E, 0x7f030261, 0x7f0302AE};

  public static final int[] attrSet104 = new int[]{
          0x7f03016D};

  public static final int[] attrSet105 = new int[]{
          0x7f03004F};

  public static final int[] attrSet106 = new int[]{
          0x010100DA, 0x0101011F, 0x01010220,
          0x01010264, 0x7f030097, 0x7f0300B9,
          0x7f0300E3, 0x7f03014C, 0x7f030169,
          0x7f03018D, 0x7f030235, 0x7f030236,
          0x7f030243, 0x7f030244, 0x7f0302C1,
          0x7f0302C9, 0x7f0303A2};

  /**
   * Ten ids from 0x7f0300CC to 0x7f0300D6, skipping only 0x7f0300D1, which attrSet80 holds.
   */
  public static final int[] attrSet107 = new int[]{
          0x7f0300CC, 0x7f0300CD, 0x7f0300CE,
          0x7f0300CF, 0x7f0300D0, 0x7f0300D2,
          0x7f0300D3, 0x7f0300D4, 0x7f0300D5,
          0x7f0300D6};

  public static final int[] attrSet108 = new int[]{
          0x7f03024A, 0x7f03024D, 0x7f0302BE,
          0x7f0302BF};

  public static final int[] attrSet109 = new int[]{
          0x0101000E, 0x01010024, 0x01010146,
          0x010102DE, 0x010102DF, 0x7f03014D,
          0x7f03014E, 0x7f030189, 0x7f03018A,
          0x7f03030B, 0x7f03030C, 0x7f03030D,
          0x7f030311, 0x7f030312, 0x7f030313,
          0x7f03032C, 0x7f03032D, 0x7f03032E,
          0x7f03032F};

  public static final int[] attrSet110 = new int[]{
          0x010100EA, 0x010100EB, 0x7f030267,
          0x7f03026A, 0x7f03026B, 0x7f03026C,
          0x7f030273, 0x7f030274, 0x7f030275,
          0x7f030277, 0x7f030278, 0x7f030279,
          0x7f03027A, 0x7f03027D, 0x7f03027E,
          0x7f03027F, 0x7f030280, 0x7f030281,
          0x7f030282, 0x7f030284, 0x7f030285,
          0x7f030286, 0x7f030287, 0x7f03028A,
          0x7f03028B, 0x7f030291, 0x7f030292,
          0x7f030293, 0x7f030294, 0x7f030295,
          0x7f030296, 0x7f030297, 0x7f030298,
          0x7f030299, 0x7f03029A, 0x7f03029E,
          0x7f03029F};

  public static final int[] attrSet111 = new int[]{
          0x7f0301CB, 0x7f0301CC};

  /**
   * Three consecutive ids, 0x7f03025E to 0x7f030260.
   */
  public static final int[] attrSet112 = new int[]{
          0x7f03025E, 0x7f03025F, 0x7f030260};

  public static final int[] attrSet113 = new int[]{
          0x0101011F, 0x7f030020, 0x7f03002A,
          0x7f03003C, 0x7f030040, 0x7f030041,
          0x7f0300FF, 0x7f0301F8};

  public static final int[] attrSet114 = new int[]{
          0x010100B2, 0x01010176, 0x0101017B,
          0x01010262, 0x7f03022C};

  /**
   * The same six ids, in the same order, as attrSet8.
   */
  public static final int[] attrSet115 = new int[]{
          0x0101011C, 0x01010194, 0x01010195,
          0x01010196, 0x0101030C, 0x0101030D};

  /**
   * A single id: the value that closes attrSet9 and opens attrSet10.
   */
  public static final int[] attrSet116 = new int[]{
          0x01010199};

  public static final int[] attrSet117 = new int[]{
          0x7f0300DE, 0x7f0301CF};

  /**
   * Four consecutive ids, 0x7f03024F to 0x7f030252.
   */
  public static final int[] attrSet118 = new int[]{
          0x7f03024F, 0x7f030250, 0x7f030251, 0x7f030252};

  public static final int[] attrSet119 = new int[]{
          0x01010124, 0x01010125, 0x01010142,
          0x7f030256, 0x7f030265, 0x7f0302CA,
          0x7f0302CB, 0x7f0302CD, 0x7f03030E,
          0x7f03030F, 0x7f030310, 0x7f03032B,
          0x7f030330, 0x7f030331};

  public static final int[] attrSet120 = new int[]{
          0x7f03039E};

  public static final int[] attrSet121 = new int[]{
          0x01010002, 0x010100F2, 0x0101014F};

  /**
   * Twenty-five ids covering 0x7f0302CE to 0x7f0302E7, with only 0x7f0302E4 absent. Up to index 21
   * the id at index i is 0x7f0302CE + i; from index 22 on it is 0x7f0302CF + i, so index 22 gives
   * 0x7f0302E5.
   */
  public static final int[] attrSet122 = new int[]{
          0x7f0302CE, 0x7f0302CF, 0x7f0302D0,
          0x7f0302D1, 0x7f0302D2, 0x7f0302D3,
          0x7f0302D4, 0x7f0302D5, 0x7f0302D6,
          0x7f0302D7, 0x7f0302D8, 0x7f0302D9,
          0x7f0302DA, 0x7f0302DB, 0x7f0302DC,
          0x7f0302DD, 0x7f0302DE, 0x7f0302DF,
          0x7f0302E0, 0x7f0302E1, 0x7f0302E2,
          0x7f0302E3, 0x7f0302E5, 0x7f0302E6,
          0x7f0302E7};

  public static final int[] attrSet123 = new int[]{
          0x7f030307};

  /**
   * Sixteen ids: twelve 0x0101-prefixed, then the four 0x7f03-prefixed ids that attrSet17 also
   * contains.
   */
  public static final int[] attrSet124 = new int[]{
          0x01010095, 0x01010096, 0x01010097,
          0x01010098, 0x0101009A, 0x0101009B,
          0x01010161, 0x01010162, 0x01010163,
          0x01010164, 0x010103AC, 0x01010585,
          0x7f03013F, 0x7f030147, 0x7f0302E8,
          0x7f030304};

  public static final int[] attrSet125 = new int[]{
          0x7f030302};

  /**
   * A long table: three 0x0101-prefixed ids, then mostly consecutive 0x7f03 runs. For example,
   * 0x7f030059 to 0x7f030063 fill indices 3 to 13.
   */
  public static final int[] attrSet126 = new int[]{
          0x0101000E, 0x0101009A, 0x01010150,
          0x7f030059, 0x7f03005A, 0x7f03005B,
          0x7f03005C, 0x7f03005D, 0x7f03005E,
          0x7f03005F, 0x7f030060, 0x7f030061,
          0x7f030062, 0x7f030063, 0x7f0300D7,
          0x7f0300D8, 0x7f0300D9, 0x7f0300DA,
          0x7f0300DB, 0x7f0300DC, 0x7f030103,
          0x7f030104, 0x7f030105, 0x7f030106,
          0x7f030107, 0x7f030108, 0x7f03010D,
          0x7f03010E, 0x7f03010F, 0x7f030110,
          0x7f030111, 0x7f030112, 0x7f030113,
          0x7f030151, 0x7f030152, 0x7f030153,
          0x7f030154, 0x7f030159, 0x7f03015A,
          0x7f03015B, 0x7f03015C, 0x7f030219,
          0x7f03021A, 0x7f03021B, 0x7f03021C,
          0x7f03021D, 0x7f030226, 0x7f030227,
          0x7f030228, 0x7f03022E, 0x7f03022F,
          0x7f030230, 0x7f03024A, 0x7f03024D,
          0x7f0302AF, 0x7f0302B0, 0x7f0302B1,
          0x7f0302B2, 0x7f0302B3, 0x7f0302C6,
          0x7f0302C7, 0x7f0302C8};

  public static final int[] attrSet127 = new int[]{
          0x01010034, 0x7f030109, 0x7f03010A};

  /**
   * Thirty ids. 0x7f0300BE to 0x7f0300C3 occupy indices 5 to 10 here and indices 3 to 8 in
   * attrSet1.
   */
  public static final int[] attrSet128 = new int[]{
          0x010100AF, 0x01010140, 0x7f03006A,
          0x7f03009F, 0x7f0300A0, 0x7f0300BE,
          0x7f0300BF, 0x7f0300C0, 0x7f0300C1,
          0x7f0300C2, 0x7f0300C3, 0x7f0301E2,
          0x7f0301E3, 0x7f0301F9, 0x7f0301FE,
          0x7f030208, 0x7f030209, 0x7f03022C,
          0x7f0302C2, 0x7f0302C3, 0x7f0302C4,
          0x7f030319, 0x7f03031B, 0x7f03031C,
          0x7f03031D, 0x7f03031E, 0x7f03031F,
          0x7f030320, 0x7f030321, 0x7f030322};

  public static final int[] attrSet129 = new int[]{
          0x01010034, 0x010100D5, 0x010100F6,
          0x0101013F, 0x01010140, 0x0101014F,
          0x7f030040};

  /**
   * Twelve ids, each falling into a gap of attrSet110's 0x7f0302xx run, so the two arrays share no
   * id.
   */
  public static final int[] attrSet130 = new int[]{
          0x7f030276, 0x7f030283, 0x7f030288,
          0x7f03028C, 0x7f03028D, 0x7f03028E,
          0x7f03028F, 0x7f030290, 0x7f03029B,
          0x7f03029C, 0x7f0302A0, 0x7f0302A1};

  /**
   * Starts with 0x01010000, the smallest id in any of these tables.
   */
  public static final int[] attrSet131 = new int[]{
          0x01010000, 0x010100DA, 0x7f030211,
          0x7f030214, 0x7f030308};

  public static final int[] attrSet132 = new int[]{
          0x010100D4, 0x7f030040, 0x7f030041};

  public static final int[] attrSet133 = new int[]{
          0x010100C4};

  public static final int[] attrSet134 = new int[]{
          0x010100D0, 0x010100F2, 0x010100F3};

  /**
   * Four consecutive ids, 0x7f0303AD to 0x7f0303B0. attrSet82 continues the sequence with
   * 0x7f0303B1 to 0x7f0303B3.
   */
  public static final int[] attrSet135 = new int[]{
          0x7f0303AD, 0x7f0303AE, 0x7f0303AF, 0x7f0303B0};

  public static final int[] attrSet136 = new int[]{
          0x7f030096, 0x7f030239, 0x7f03025C, 0x7f0302BD, 0x7f03039D};

  /**
   * Six consecutive ids, 0x7f030220 to 0x7f030225, so index i holds 0x7f030220 + i.
   */
  public static final int[] attrSet137 = new int[]{
          0x7f030220, 0x7f030221, 0x7f030222,
          0x7f030223, 0x7f030224, 0x7f030225};
}
