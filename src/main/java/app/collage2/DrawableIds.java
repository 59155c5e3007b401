package app.collage2;

/**
 * Holds 398 int fields. Names run a to z, then A to Z, then repeat with suffix 0, 1 and so on; the
 * suffix-6 round stops at H6. Values rise strictly in name order, so no two fields share a value.
 * Keep a new entry where its value sorts, or the name and value orders stop matching. The class is
 * abstract, so it cannot be created with new; every field is static and read through the class.
 * None is final, so none is a compile-time constant. Other classes read the current value at run
 * time and never get a copy inlined. A field cannot be a switch case label. Any assignment is seen
 * by every later reader on that thread.
 */
public abstract class DrawableIds {
    /**
     * a to j form one unbroken run of 10 values, 2131165276 to 2131165285. Within a run a field
     * equals its first field plus its position.
     */
    public static int drawablea = 2131165276;
    public static int drawableb = 2131165277;
    public static int drawablec = 2131165278;
    public static int drawabled = 2131165279;
    public static int drawablee = 2131165280;
    public static int drawablef = 2131165281;
    public static int drawableg = 2131165282;
    public static int drawableh = 2131165283;
    public static int drawablei = 2131165284;
    public static int drawablej = 2131165285;
    /**
     * k restarts at 2131165291, six above j. From here the values again rise by one per name
     * through n0 at 2131165346, 56 fields in all. Offsets from a therefore stop working at k.
     */
    public static int drawablek = 2131165291;
    public static int drawablel = 2131165292;
    public static int drawablem = 2131165293;
    public static int drawablen = 2131165294;
    public static int drawableo = 2131165295;
    public static int drawablep = 2131165296;
    public static int drawableq = 2131165297;
    public static int drawabler = 2131165298;
    public static int drawables = 2131165299;
    public static int drawablet = 2131165300;
    public static int drawableu = 2131165301;
    public static int drawablev = 2131165302;
    public static int drawablew = 2131165303;
    public static int drawablex = 2131165304;
    public static int drawabley = 2131165305;
    public static int drawablez = 2131165306;
    public static int drawableA = 2131165307;
    public static int drawableB = 2131165308;
    public static int drawableC = 2131165309;
    public static int drawableD = 2131165310;
    public static int drawableE = 2131165311;
    public static int drawableF = 2131165312;
    public static int drawableG = 2131165313;
    public static int drawableH = 2131165314;
    public static int drawableI = 2131165315;
    public static int drawableJ = 2131165316;
    public static int drawableK = 2131165317;
    public static int drawableL = 2131165318;
    public static int drawableM = 2131165319;
    public static int drawableN = 2131165320;
    public static int drawableO = 2131165321;
    public static int drawableP = 2131165322;
    public static int drawableQ = 2131165323;
    public static int drawableR = 2131165324;
    public static int drawableS = 2131165325;
    public static int drawableT = 2131165326;
    public static int drawableU = 2131165327;
    public static int drawableV = 2131165328;
    public static int drawableW = 2131165329;
    public static int drawableX = 2131165330;
    public static int drawableY = 2131165331;
    public static int drawableZ = 2131165332;
    /**
     * The name sequence wraps after Z to a0. The value run carries on across the wrap, so Z is
     * 2131165332 and a0 is 2131165333.
     */
    public static int drawablea0 = 2131165333;
    public static int drawableb0 = 2131165334;
    public static int drawablec0 = 2131165335;
    public static int drawabled0 = 2131165336;
    public static int drawablee0 = 2131165337;
    public static int drawablef0 = 2131165338;
    public static int drawableg0 = 2131165339;
    public static int drawableh0 = 2131165340;
    public static int drawablei0 = 2131165341;
    public static int drawablej0 = 2131165342;
    public static int drawablek0 = 2131165343;
    public static int drawablel0 = 2131165344;
    public static int drawablem0 = 2131165345;
    public static int drawablen0 = 2131165346;
    /**
     * o0 is 2131165356, ten above n0. The run o0 to z0 covers 12 values and ends at 2131165367.
     */
    public static int drawableo0 = 2131165356;
    public static int drawablep0 = 2131165357;
    public static int drawableq0 = 2131165358;
    public static int drawabler0 = 2131165359;
    public static int drawables0 = 2131165360;
    public static int drawablet0 = 2131165361;
    public static int drawableu0 = 2131165362;
    public static int drawablev0 = 2131165363;
    public static int drawablew0 = 2131165364;
    public static int drawablex0 = 2131165365;
    public static int drawabley0 = 2131165366;
    public static int drawablez0 = 2131165367;
    /**
     * A0 at 2131165370, B0 at 2131165400, C0 at 2131165403 and D0 at 2131165406 stand alone. A
     * neighbour's value does not give theirs.
     */
    public static int drawableA0 = 2131165370;
    public static int drawableB0 = 2131165400;
    public static int drawableC0 = 2131165403;
    public static int drawableD0 = 2131165406;
    /**
     * E0 at 2131165407 starts the longest unbroken run in the table. It goes through G3 at
     * 2131165565, which is 159 fields. It joins directly onto D0, one below.
     */
    public static int drawableE0 = 2131165407;
    public static int drawableF0 = 2131165408;
    public static int drawableG0 = 2131165409;
    public static int drawableH0 = 2131165410;
    public static int drawableI0 = 2131165411;
    public static int drawableJ0 = 2131165412;
    public static int drawableK0 = 2131165413;
    public static int drawableL0 = 2131165414;
    public static int drawableM0 = 2131165415;
    public static int drawableN0 = 2131165416;
    public static int drawableO0 = 2131165417;
    public static int drawableP0 = 2131165418;
    public static int drawableQ0 = 2131165419;
    public static int drawableR0 = 2131165420;
    public static int drawableS0 = 2131165421;
    public static int drawableT0 = 2131165422;
    public static int drawableU0 = 2131165423;
    public static int drawableV0 = 2131165424;
    public static int drawableW0 = 2131165425;
    public static int drawableX0 = 2131165426;
    public static int drawableY0 = 2131165427;
    public static int drawableZ0 = 2131165428;
    /**
     * Start of the suffix-1 round. The values keep the run from Z0, which is 2131165428 to a1 at
     * 2131165429.
     */
    public static int drawablea1 = 2131165429;
    public static int drawableb1 = 2131165430;
    public static int drawablec1 = 2131165431;
    public static int drawabled1 = 2131165432;
    public static int drawablee1 = 2131165433;
    public static int drawablef1 = 2131165434;
    public static int drawableg1 = 2131165435;
    public static int drawableh1 = 2131165436;
    public static int drawablei1 = 2131165437;
    public static int drawablej1 = 2131165438;
    public static int drawablek1 = 2131165439;
    public static int drawablel1 = 2131165440;
    public static int drawablem1 = 2131165441;
    public static int drawablen1 = 2131165442;
    public static int drawableo1 = 2131165443;
    public static int drawablep1 = 2131165444;
    public static int drawableq1 = 2131165445;
    public static int drawabler1 = 2131165446;
    public static int drawables1 = 2131165447;
    public static int drawablet1 = 2131165448;
    public static int drawableu1 = 2131165449;
    public static int drawablev1 = 2131165450;
    public static int drawablew1 = 2131165451;
    public static int drawablex1 = 2131165452;
    public static int drawabley1 = 2131165453;
    public static int drawablez1 = 2131165454;
    public static int drawableA1 = 2131165455;
    public static int drawableB1 = 2131165456;
    public static int drawableC1 = 2131165457;
    public static int drawableD1 = 2131165458;
    public static int drawableE1 = 2131165459;
    public static int drawableF1 = 2131165460;
    public static int drawableG1 = 2131165461;
    public static int drawableH1 = 2131165462;
    public static int drawableI1 = 2131165463;
    public static int drawableJ1 = 2131165464;
    public static int drawableK1 = 2131165465;
    public static int drawableL1 = 2131165466;
    public static int drawableM1 = 2131165467;
    public static int drawableN1 = 2131165468;
    public static int drawableO1 = 2131165469;
    public static int drawableP1 = 2131165470;
    public static int drawableQ1 = 2131165471;
    public static int drawableR1 = 2131165472;
    public static int drawableS1 = 2131165473;
    public static int drawableT1 = 2131165474;
    public static int drawableU1 = 2131165475;
    public static int drawableV1 = 2131165476;
    public static int drawableW1 = 2131165477;
    public static int drawableX1 = 2131165478;
    public static int drawableY1 = 2131165479;
    public static int drawableZ1 = 2131165480;
    /**
     * Start of the suffix-2 round, still inside the same run. Z1 is 2131165480 and a2 is
     * 2131165481.
     */
    public static int drawablea2 = 2131165481;
    public static int drawableb2 = 2131165482;
    public static int drawablec2 = 2131165483;
    public static int drawabled2 = 2131165484;
    public static int drawablee2 = 2131165485;
    public static int drawablef2 = 2131165486;
    public static int drawableg2 = 2131165487;
    public static int drawableh2 = 2131165488;
    public static int drawablei2 = 2131165489;
    public static int drawablej2 = 2131165490;
    public static int drawablek2 = 2131165491;
    public static int drawablel2 = 2131165492;
    public static int drawablem2 = 2131165493;
    public static int drawablen2 = 2131165494;
    public static int drawableo2 = 2131165495;
    public static int drawablep2 = 2131165496;
    public static int drawableq2 = 2131165497;
    public static int drawabler2 = 2131165498;
    public static int drawables2 = 2131165499;
    public static int drawablet2 = 2131165500;
    public static int drawableu2 = 2131165501;
    public static int drawablev2 = 2131165502;
    public static int drawablew2 = 2131165503;
    public static int drawablex2 = 2131165504;
    public static int drawabley2 = 2131165505;
    public static int drawablez2 = 2131165506;
    public static int drawableA2 = 2131165507;
    public static int drawableB2 = 2131165508;
    public static int drawableC2 = 2131165509;
    public static int drawableD2 = 2131165510;
    public static int drawableE2 = 2131165511;
    public static int drawableF2 = 2131165512;
    public static int drawableG2 = 2131165513;
    public static int drawableH2 = 2131165514;
    public static int drawableI2 = 2131165515;
    public static int drawableJ2 = 2131165516;
    public static int drawableK2 = 2131165517;
    public static int drawableL2 = 2131165518;
    public static int drawableM2 = 2131165519;
    public static int drawableN2 = 2131165520;
    public static int drawableO2 = 2131165521;
    public static int drawableP2 = 2131165522;
    public static int drawableQ2 = 2131165523;
    public static int drawableR2 = 2131165524;
    public static int drawableS2 = 2131165525;
    public static int drawableT2 = 2131165526;
    public static int drawableU2 = 2131165527;
    public static int drawableV2 = 2131165528;
    public static int drawableW2 = 2131165529;
    public static int drawableX2 = 2131165530;
    public static int drawableY2 = 2131165531;
    public static int drawableZ2 = 2131165532;
    /**
     * Start of the suffix-3 round, still inside the run that ends at G3.
     */
    public static int drawablea3 = 2131165533;
    public static int drawableb3 = 2131165534;
    public static int drawablec3 = 2131165535;
    public static int drawabled3 = 2131165536;
    public static int drawablee3 = 2131165537;
    public static int drawablef3 = 2131165538;
    public static int drawableg3 = 2131165539;
    public static int drawableh3 = 2131165540;
    public static int drawablei3 = 2131165541;
    public static int drawablej3 = 2131165542;
    public static int drawablek3 = 2131165543;
    public static int drawablel3 = 2131165544;
    public static int drawablem3 = 2131165545;
    public static int drawablen3 = 2131165546;
    public static int drawableo3 = 2131165547;
    public static int drawablep3 = 2131165548;
    public static int drawableq3 = 2131165549;
    public static int drawabler3 = 2131165550;
    public static int drawables3 = 2131165551;
    public static int drawablet3 = 2131165552;
    public static int drawableu3 = 2131165553;
    public static int drawablev3 = 2131165554;
    public static int drawablew3 = 2131165555;
    public static int drawablex3 = 2131165556;
    public static int drawabley3 = 2131165557;
    public static int drawablez3 = 2131165558;
    public static int drawableA3 = 2131165559;
    public static int drawableB3 = 2131165560;
    public static int drawableC3 = 2131165561;
    public static int drawableD3 = 2131165562;
    public static int drawableE3 = 2131165563;
    public static int drawableF3 = 2131165564;
    public static int drawableG3 = 2131165565;
    /**
     * H3 is 2131165569, four above G3. I3 then runs unbroken to P3, 2131165574 to 2131165581.
     */
    public static int drawableH3 = 2131165569;
    public static int drawableI3 = 2131165574;
    public static int drawableJ3 = 2131165575;
    public static int drawableK3 = 2131165576;
    public static int drawableL3 = 2131165577;
    public static int drawableM3 = 2131165578;
    public static int drawableN3 = 2131165579;
    public static int drawableO3 = 2131165580;
    public static int drawableP3 = 2131165581;
    /**
     * Q3 to Z3 are spaced irregularly: 594, 596, 598, 599, 617, 621 to 623, 632 and 634, each
     * after 2131165000. Only V3, W3 and X3 are consecutive here.
     */
    public static int drawableQ3 = 2131165594;
    public static int drawableR3 = 2131165596;
    public static int drawableS3 = 2131165598;
    public static int drawableT3 = 2131165599;
    public static int drawableU3 = 2131165617;
    public static int drawableV3 = 2131165621;
    public static int drawableW3 = 2131165622;
    public static int drawableX3 = 2131165623;
    public static int drawableY3 = 2131165632;
    public static int drawableZ3 = 2131165634;
    /**
     * a4 to D4 are 30 consecutive values, 2131165636 to 2131165665.
     */
    public static int drawablea4 = 2131165636;
    public static int drawableb4 = 2131165637;
    public static int drawablec4 = 2131165638;
    public static int drawabled4 = 2131165639;
    public static int drawablee4 = 2131165640;
    public static int drawablef4 = 2131165641;
    public static int drawableg4 = 2131165642;
    public static int drawableh4 = 2131165643;
    public static int drawablei4 = 2131165644;
    public static int drawablej4 = 2131165645;
    public static int drawablek4 = 2131165646;
    public static int drawablel4 = 2131165647;
    public static int drawablem4 = 2131165648;
    public static int drawablen4 = 2131165649;
    public static int drawableo4 = 2131165650;
    public static int drawablep4 = 2131165651;
    public static int drawableq4 = 2131165652;
    public static int drawabler4 = 2131165653;
    public static int drawables4 = 2131165654;
    public static int drawablet4 = 2131165655;
    public static int drawableu4 = 2131165656;
    public static int drawablev4 = 2131165657;
    public static int drawablew4 = 2131165658;
    public static int drawablex4 = 2131165659;
    public static int drawabley4 = 2131165660;
    public static int drawablez4 = 2131165661;
    public static int drawableA4 = 2131165662;
    public static int drawableB4 = 2131165663;
    public static int drawableC4 = 2131165664;
    public static int drawableD4 = 2131165665;
    /**
     * E4 skips one value to 2131165667. E4 to P4 then make 12 consecutive values, ending at
     * 2131165678.
     */
    public static int drawableE4 = 2131165667;
    public static int drawableF4 = 2131165668;
    public static int drawableG4 = 2131165669;
    public static int drawableH4 = 2131165670;
    public static int drawableI4 = 2131165671;
    public static int drawableJ4 = 2131165672;
    public static int drawableK4 = 2131165673;
    public static int drawableL4 = 2131165674;
    public static int drawableM4 = 2131165675;
    public static int drawableN4 = 2131165676;
    public static int drawableO4 = 2131165677;
    public static int drawableP4 = 2131165678;
    /**
     * Q4 is alone at 2131165712, 34 above P4 and 21 below R4.
     */
    public static int drawableQ4 = 2131165712;
    /**
     * R4 to u5 are 30 consecutive values, 2131165733 to 2131165762. They cross the wrap from Z4 to
     * a5.
     */
    public static int drawableR4 = 2131165733;
    public static int drawableS4 = 2131165734;
    public static int drawableT4 = 2131165735;
    public static int drawableU4 = 2131165736;
    public static int drawableV4 = 2131165737;
    public static int drawableW4 = 2131165738;
    public static int drawableX4 = 2131165739;
    public static int drawableY4 = 2131165740;
    public static int drawableZ4 = 2131165741;
    public static int drawablea5 = 2131165742;
    public static int drawableb5 = 2131165743;
    public static int drawablec5 = 2131165744;
    public static int drawabled5 = 2131165745;
    public static int drawablee5 = 2131165746;
    public static int drawablef5 = 2131165747;
    public static int drawableg5 = 2131165748;
    public static int drawableh5 = 2131165749;
    public static int drawablei5 = 2131165750;
    public static int drawablej5 = 2131165751;
    public static int drawablek5 = 2131165752;
    public static int drawablel5 = 2131165753;
    public static int drawablem5 = 2131165754;
    public static int drawablen5 = 2131165755;
    public static int drawableo5 = 2131165756;
    public static int drawablep5 = 2131165757;
    public static int drawableq5 = 2131165758;
    public static int drawabler5 = 2131165759;
    public static int drawables5 = 2131165760;
    public static int drawablet5 = 2131165761;
    public static int drawableu5 = 2131165762;
    /**
     * v5 is six above u5. From it, 64 values run unbroken through G6 at 2131165831, across the
     * wrap from Z5 to a6.
     */
    public static int drawablev5 = 2131165768;
    public static int drawablew5 = 2131165769;
    public static int drawablex5 = 2131165770;
    public static int drawabley5 = 2131165771;
    public static int drawablez5 = 2131165772;
    public static int drawableA5 = 2131165773;
    public static int drawableB5 = 2131165774;
    public static int drawableC5 = 2131165775;
    public static int drawableD5 = 2131165776;
    public static int drawableE5 = 2131165777;
    public static int drawableF5 = 2131165778;
    public static int drawableG5 = 2131165779;
    public static int drawableH5 = 2131165780;
    public static int drawableI5 = 2131165781;
    public static int drawableJ5 = 2131165782;
    public static int drawableK5 = 2131165783;
    public static int drawableL5 = 2131165784;
    public static int drawableM5 = 2131165785;
    public static int drawableN5 = 2131165786;
    public static int drawableO5 = 2131165787;
    public static int drawableP5 = 2131165788;
    public static int drawableQ5 = 2131165789;
    public static int drawableR5 = 2131165790;
    public static int drawableS5 = 2131165791;
    public static int drawableT5 = 2131165792;
    public static int drawableU5 = 2131165793;
    public static int drawableV5 = 2131165794;
    public static int drawableW5 = 2131165795;
    public static int drawableX5 = 2131165796;
    public static int drawableY5 = 2131165797;
    public static int drawableZ5 = 2131165798;
    public static int drawablea6 = 2131165799;
    public static int drawableb6 = 2131165800;
    public static int drawablec6 = 2131165801;
    public static int drawabled6 = 2131165802;
    public static int drawablee6 = 2131165803;
    public static int drawablef6 = 2131165804;
    public static int drawableg6 = 2131165805;
    public static int drawableh6 = 2131165806;
    public static int drawablei6 = 2131165807;
    public static int drawablej6 = 2131165808;
    public static int drawablek6 = 2131165809;
    public static int drawablel6 = 2131165810;
    public static int drawablem6 = 2131165811;
    public static int drawablen6 = 2131165812;
    public static int drawableo6 = 2131165813;
    public static int drawablep6 = 2131165814;
    public static int drawableq6 = 2131165815;
    public static int drawabler6 = 2131165816;
    public static int drawables6 = 2131165817;
    public static int drawablet6 = 2131165818;
    public static int drawableu6 = 2131165819;
    public static int drawablev6 = 2131165820;
    public static int drawablew6 = 2131165821;
    public static int drawablex6 = 2131165822;
    public static int drawabley6 = 2131165823;
    public static int drawablez6 = 2131165824;
    public static int drawableA6 = 2131165825;
    public static int drawableB6 = 2131165826;
    public static int drawableC6 = 2131165827;
    public static int drawableD6 = 2131165828;
    public static int drawableE6 = 2131165829;
    public static int drawableF6 = 2131165830;
    public static int drawableG6 = 2131165831;
    /**
     * H6 is the last and largest field, four above G6. It is above every ColorIds value and below
     * every LayoutIds value. So the three classes use ranges that do not overlap, and a value
     * belongs to at most one of them.
     */
    public static int drawableH6 = 2131165835;
}
