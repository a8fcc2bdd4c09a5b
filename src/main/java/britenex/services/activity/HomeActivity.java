/*
 * Builds the home search screen: two station fields with autocomplete over a fixed station list, a
 * spinner of bus classes, a banner ad and a background database load started at creation. The
 * search and helpline buttons poll that load every 100 ms, showing the progress bar while they
 * wait. Once it is done, search checks both stations and opens the bus detail screen with them and
 * the chosen class, and helpline opens the helpline screen. A share button sends a plain text
 * message through the system chooser. The layout must be set and the views looked up before any
 * listener is attached, since every listener reads those fields.
 */
package britenex.services.activity;

import britenex.services.R;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import helper.LoadViewTask;

public class HomeActivity extends Activity{

	/**
	 * Source and destination inputs. search reads both, checks them after trimming and sends their
	 * untrimmed text on.
	 */
	AutoCompleteTextView tvFromSearchText, tvToSearchText;
	 Spinner spinnerBusType;
	 ImageButton ibSearch,ibHelpline,ibShare;

	/**
	 * Static, so a single handle is shared by every instance of this activity and can be reached
	 * from other classes without an instance.
	 */
	public static SQLiteDatabase db;

	/**
	 * Shown while a button waits on the database load and hidden once the load reports done. It
	 * starts hidden.
	 */
	ProgressBar progressbar;

	/**
	 * Choices for the bus class spinner. Position 0, ALL, is the spinner's first selection, so a
	 * search made without touching the spinner sends ALL as the bus type. The chosen string
	 * itself, not its index, goes into the intent.
	 */
	final String[] busclass = new String[] { "ALL","SWIFT GAJARAJ VOLVO MULTI-AXLE A/C SLEEPER"
			,"SCANIA/VOLVO MULTI-AXLE A/C SEMI SLEEPER"
			,"SWIFT GARUDA A/C SEATER"
			,"LOW FLOOR VOLVO A/C"
			,"SWIFT DELUXE AIR BUS"
			,"SUPER DELUXE AIR BUS"
			,"MINNAL SUPER DELUXE AIR BUS"
			,"SUPER EXPRESS AIR BUS"
			,"SWIFT SUPER FAST AIR BUS"
			,"SUPER FAST"
			,"LS FAST PASSENGER"
			,"FAST PASSENGER"
			,"TOWN - TOWN ORDINARY"
			,"LF NON A/C"
			,"LS ORDINARY"
			,"ORDINARY"
			,"DOUBLE DECKER"
			,"SETC A/C SLEEPER"
			,"SETC NON A/C SLEEPER"
			,"SETC ULTRA DELUXE"
	};

	/**
	 * Suggestions shared by both station fields. The fields still accept any typed text, so a
	 * search can carry a name that is not in this list.
	 */
	private static final String[] STATION = new String[] { "ACHANKOVIL","ADICHERY","ADICHILY"
		,"ADIMALY","ADIVAARAM","ADIVAARAM(ERATTUPETTA)","ADOOR","ADUKKAM","AGALY","ALAKODE","ALAPPUZHA","ALATHUR"
		,"ALTHARA","ALUMKADAVU","ALUVA","ALUVA METRO","AMBA","AMBALAKANDY","AMBALAPUZHA","AMBALATHARA","AMBALAVAYAL"
		,"AMBALLUR","AMBAYATHODU","AMMADOM","AMRITHA HOSPITAL","AMRITHA SETHU","ANACHAL","ANAKALLU","ANAKKAMPOYIL"
		,"ANAKKATTY","ANAKULAM","ANAYADI","ANAYADI TEMPLE","ANCHAL","ANCHALUMMOODU","ANDHAKARANAZHY","ANGAMALY"
		,"ANGAMOOZHI","ANJARAKANDY","ANNAMANNADA","ARAKKAL","ARALAM","ARANMULA","ARANTTUKARA","AREEKODE","ARIVILANJAPOIL"
		,"AROOR","ARTHUNKAL","ARUVIPURAM","ARYANAD","ARYANKAVU","ASMABI COLLEGE","ATHIKKAYAM","ATHIRAPILLY","ATHOLI"
		,"ATTAKKUNDU","ATTAMALA","ATTAPPADY","ATTAPPILLY","ATTINGAL","ATTINKARAPALLI","AYAMPARA","AYANKAVU","AYARKKUNNAM"
		,"AYOOR","AYYAMPARA","AYYANKOLLY","AYYANTHOLE","AZHAKIYAKAVU","AZHEEKKAL","BADIYADKA","BAIRAKUPPA","BALAL"
		,"BALANPILLA CITY","BALUSSERY","BANDADKA","BANGALORE","BAVALI","BEKAL","BELINJE","BEVOORI","BHARANANGANAM"
		,"BHARANIKKAVU","BHEEMANADY","BISON VALLEY","BITTIKKAL","BLATHY","BODI","BODI METTU","BODINAYAKANUR","BONACAUD"
		,"BRIMORE","CALICUT UNIVERSITY","CHADAYAMANGALAM","CHAKKITTAPARA","CHAKKULATHUKAVU","CHAKKUVARAKKAL","CHALA"
		,"CHALAKUDY","CHALINGADU","CHALIYAKKARA","CHAMPAKULAM","CHAMRAJANAGAR","CHAMRAVATTOM","CHANDANAKKAMPARA"
		,"CHANGANASSERY","CHANNAPETTA","CHANOTHU","CHAPPATH","CHARUMMOODU","CHARUPARA","CHATHANNUR","CHATHANOOR"
		,"CHATTANCHAL","CHAVAKKAD","CHAVARA","CHEEMENI","CHEERKKAYAM","CHEKADI","CHELACHUVADU","CHELAKKARA","CHELLANAM"
		,"CHEMBAKAPPARA","CHEMBIRIKA","CHEMBOOR","CHEMBUCHIRA","CHEMBUKADAVU","CHEMMANNAR","CHEMPANARUVI","CHEMPERI"
		,"CHENGANNUR","CHENGANNUR RAILWAY STATION","CHENNAD","CHENNAI","CHENNAIKAVALA","CHERAI","CHERAMBADY"
		,"CHERANDATHUR","CHERKALA","CHERPU","CHERPULASSERY","CHERTHALA","CHERUKOLPUZHA","CHERUPUZHA","CHERUTHONI"
		,"CHERUVADI","CHERUVATHOOR","CHERUVATHOOR BS","CHETHUKAYAM","CHIRATTAKONAM","CHITTAR","CHITTARIKKAL"
		,"CHITTUMALA","CHITTUR","CHONAMALA","CHOORALMALA","CHOORUPARA","CHOTTANIKKARA","CHOVOOR","CHOWKKAKADAVU"
		,"CHUNAKKARA","CHUZHALI","COIMBATORE","CUMBUM","CUMBUMMETTU","DESAMANGALAM","DEVIKULAM","DHARMASALA","DINDIGAL"
		,"EAST FORT TRIVANDRUM","EATTITHOPPU","EDAMURI","","EDAPPAL","EDATHUVA","ELAMBILAD","ELAMKADU","ELANAD"
		,"ELANJI","ELAPPARA","ELATHUR","ELERI","ELERITHATTU","ERATTAYAR","ERATTUPETTA","ERAVATHOOR","ERNAKULAM"
		,"ERNAKULAM JETTY","ERNAKULAM SOUTH","ERUMELY","ETTUKUDUKKA","ETTUMANOOR","EZHUKONE","FORT KOCHI","GAVI"
		,"GONIKUPPA","GOPALAPURAM","GOVT COLLEGE KALPETTA","GUDALLUR","GUNDULPET","GURUVAYOOR","HANUMARAMBALAM"
		,"HARIPPAD","HD KOTTA","HIGH COURT","IDIYAMVAYAL","INFOPARK KOCHI","INJAKUNDU","IRANIKULAM","IRIKKUR"
		,"IRINJALAKUDA","IRINJALAKUDA CS","IRITTY","ITTONAM","JALSOOR","JOSEGIRI","KABANIGIRI","KADAKKAL"
		,"KADAMAKKUDY","KADAMAKUZHY","KADAMANITTA","KADAMPUZHA","KADAPPARA","KADAPUZHA","KADUMENI","KADUTHURUTHY"
		,"KAINAKARY","KAINATTY","KAIPPALLY","KAIVELY","KAJAMPADY","KAKAYANGAD","KAKKADAMPOYIL","KAKKANAD","KAKKODI"
		,"KALADY","KALADY PLANTATIO","KALATHWA","KALIYIKKAVILA","KALLALY","KALLANPULLU","KALLAR","KALLARA"
		,"KALLARKUTTY","KALLELI","KALLETTUMKARA","KALLUMVALAPP","KALOOR","KALPETTA","KALTHOTTY","KAMBALAKKAD"
		,"KAMBALLUR","KAMBAR","KAMUKUMCHERY","KANAMVAYAL","KANDERI","KANHANGAD","KANIYAPURAM","KANJIKODE"
		,"KANJIRAPILLY","KANKOLE","KANNAPURAM","KANNUR","KANNUR RAILWAY STATION","KANTHALOOR","KANYAKUMARI"
		,"KAPPIMALA","KARALAM","KARAPPARA","KARAVALOOR","KARAVOOR","KARIKOTTAKARAI","KARIMANTHODU","KARIMBA"
		,"KARIMBU","KARIVELLUR","KARUKACHAL","KARUNAGAPALLY","KARUVANCHAL","KASARAGOD","KASARAGOD BS"
		,"KASARAGOD CIVIL STATION","KASARAGOD RAILWAY STATION","KATTAKKADA","KATTAPPANA","KATTILMEKKATHIL"
		,"KATTUKUKKE","KAVALAM","KAYAKKODI","KAYAMKULAM","KAYYOOR","KAZHIMBRAM","KAZHUTHURUTTY","KEEZHAROOR"
		,"KEEZHPALLY","KILIMANOOR","KINNINGAR","KOCHUMATTOM","KODAKARA","KODAKKATTUPARA","KODALIPARA","KODALY"
		,"KODENCHERY","KODIMOOTTIL TEMPLE","KODIYATHUR","KODUNGALLUR","KODUVAYUR","KOILANDI","KOKKADU","KOKKATHODU"
		,"KOKRI","KOLAHAMEDU","KOLENCHERY","KOLLAKADAVU","KOLLAM","KOLLENGODE","KOLLUR MOOKAMBIKA TEMPLE","KOLOTH JETTY"
		,"KOMBAYAR","KONDAYUR","KONGAD","KONNAKKAD","KONNAKKALKADAVU","KONNI","KOOLENDE","KOOMBARA","KOORACHUND"
		,"KOOTHATTUKULAM","KOOTHUPARAMBA","KOOTTAPPU","KOOTTAR","KORATTY","KORUTHODU","KOSHNAKAVU","KOTHAD FERRY"
		,"KOTHAMANGALAM","KOTTAIKULAM","KOTTAKKAL","KOTTAKKULAM","KOTTARAKKARA","KOTTATHARA","KOTTAVATTOM","KOTTAYAM"
		,"KOTTAYAM MEDICAL COLLEGE","KOTTIYAM","KOTTIYOOR","KOTTOOR","KOVALAM","KOVILOOR","KOZHENCHERY","KOZHICHAL"
		,"KOZHIKODE","KOZHIKODE AIRPORT","KOZHIMALA","KOZHINJAMPARA","KOZHIPPARA","KRISHNAN KOTTA","KUDIYANMALA"
		,"KULAMAVU","KULATHUMO","KULATHUPUZHA","KUMARAKOM","KUMBALA","KUMBALACHOLA","KUMBALAM","KUMBLA","KUMILY"
		,"KUMMANNOOR","KUNDARA","KUNDOOR","KUNDUKADAVU","KUNIYA","KUNNAMANGALAM","KUNNAMKULAM","KUNNIKODE"
		,"KUNNONNI","KURANDANKADAVU","KUROTTUPARA","KURUMASSERY","KURUMBALAKOTTA","KURUMULLOOR","KUTTA","KUTTIADY"
		,"KUTTICHIRA","KUTTIKKANAM","KUTTIPPURAM","KUTTIPURAM","KUTTIYADI","KUYILMALA","KUZHALMANTAM","KUZHITHOLU"
		,"LAHA","LAKKIDI","MADAPALLIKUNNU","MADATHARA","MADIKERI","MADURAI","MAHE","MALA.","MALAKKALLU","MALAKKAPPARA"
		,"MALAMPUZHA DAM","MALAPPURAM","MALAYALAPUZHA","MALAYATTOOR","MALIANKARA","MALLAM","MALLAPALLY","MALOM"
		,"MAMALAKANDAM","MAMPARA","MAMPAZHATHARA","MANAKADAVU","MANANTHAVADY","MANAPPARAI","MANGALAM DAM","MANGALORE"
		,"MANGALORE BS","MANIKANDANCHAL","MANIMALA","MANIYAMKODE","MANIYARA","MANIYUR","MANJANIKKARA","MANJAPRA"
		,"MANJERI","MANJESHWARAM","MANKOMPU","MANKULAM","MANNADISALA","MANNADY","MANNARASSALA","MANNARKKAD","MANNEERA"
		,"MANNUTHY","MARAKKADAVU","MARARIKULAM","MARAYOOR","MARIPUZHA","MARTHANDOM","MARUTHAKADAVU","MATHAMANGALAM"
		,"MATHIL","MATHILAKAM","MATTANNUR","MATTARA","MATTUPETTY","MAVADY","MAVELIKKARA","MEENAKSHIPURAM","MEENANGADI"
		,"MELEDUKKAM","MEPPADI","MERKARA","METTUPALAYAM","MG UNIVERSITY","MOOLAMATTAM","MOONNILAVU","MOONUPEEDIKA"
		,"MOOZHIYAR","MUHAMMA","MUKKAM","MUKKATHANKADA","MULLANKOLLI","MULLERIA","MUNAMBAM BEACH","MUNDAKAI"
		,"MUNDAKKAYAM","MUNDAKUTTY","MUNDANPARA","MUNDELA","MUNDYATHADKA","MUNIYARA","MUNNAR","MUPLIYAM"
		,"MURIKKASSERY","MUTHAPPANPUZHA","MUTHUKULAM","MUTTOM","MUTTUKAD","MUVATTUPUZHA","MYSORE","NADAPURAM"
		,"NADAVAYAL","NADUKANI","NADUVIL","NAGAPATTANAM","NAGERCOIL","NALLOMPUZHA","NAMBYANKAVU","NARIKUNI"
		,"NATYAMANGALAM","NAYADAMPOYIL","NEDUMANGAD","NEDUMBASSERY AIRPORT","NEDUMKANDAM","NEDUMPOIL","NEELESWARAM"
		,"NEERIKKADU","NELLIMOODU","NELLIYAMPATHY","NENMARA","NERIYAMANGALAM","NEYYAR DAM","NEYYATTINKARA"
		,"NIDAMANGALAM","NILAKKAL","NILAMBUR","NIRCHAL","NJARAKAVALA","NOORADY","NORTH PARAVOOR","OACHIRA"
		,"ODAYANCHAL","ODUVALITHATTU","OLAVARA","OLAYAMBADI","OLIPPARA","OLIVE MOUNT","OMASSERY","OOTY","ORIKKADAVU"
		,"OTTAKANDAM","OTTAPPALAM","OTTASEKHARAMANGALAM","OVERBRIDGE","PAALCHURAM","PAARAMADA","PACHOOR"
		,"PADANNAKKARA","PADAPPANAL","PADICHIRA","PADINJARATHARA","PADY","PAINGOTTOOR","PAINTTOOR","PAKKOM PERIYA"
		,"PALA.","PALAKKAD","PALAKKAYAM","PALAKKAYAM THATTU","PALAKUNNU","PALAKUZHY","PALANI","PALAPILLY","PALCHURAM"
		,"PALLASSENA","PALLIPPARA","PALODE","PAMBA","PAMBA VALLEY","PANAMARAM","PANAMBUKADU","PANAMPATTA","PANATHOOR"
		,"PANAYAM","PANDALAM","PANDAMKODE","PANDIKKAD","PANJIKKAL","PANOOR","PANTHA","PAPPINISSERI","PARAKKADAVU"
		,"PARAMBA","PARAMBIKULAM","PARAPPA","PARASSALA","PARASSINIKADAVU","PARAYAKADAVU","PERLA"
		,"PAREEKANNI","PARIPPU","PARIPPUTHODE","PARIYARAM MEDICAL COLLEGE","PARUMALA","PARUTHIPPALLY","PATHANAMTHITTA"
		,"PATHANAPURAM","PATHIRAPPALA","PATTAMBI","PATTAVAYAL","PATTAYAKUDY","PATTAZHY","PAYYAMPALLY"
		,"PAYYANNUR","PAYYANNUR RAILWAY STATION","PAYYAVOOR","PAZHAYANGADI","PAZHAYANNUR","PEECHI DAM","PEERUMEDU"
		,"PENGAMUKKU","PERAMBRA","PERAVOOR","PERIKKALLUR","PERINGAMALA","PERINJANAM","PERINTHALMANNA","PERUL"
		,"PERUMALA","PERUMANOOR","PERUMBALA","PERUMBAVOOR","PERUMBOOLA","PERUMTHENARUVI","PERUNAD","PILATHARA"
		,"PIRAVOM","PIUS NAGAR","POINACHY","POLLACHI","PONANNI","PONDICHERY","PONKUNNAM","PONKUZHI","PONMUDI"
		,"PONNANI","PONNANKAYAM","PONNUKKARA","POOCHAKKAL","POONJAR","POOPPARA","POOTHOTTA","POOVAR","POOVATHUSSERY"
		,"POOYAMKUTTY","POOZHANAD","POOZHITHODU","POTHENCODE","POTHUNDI DAM","POYYA","PUDUNAGARAM","PULINGOME"
		,"PULINKUNNU","PULLIKKANAM","PULLURAMPARA","PULPALLY","PUNALUR","PUNKOTTARAKKARAALUR","PUTHANANGADI"
		,"PUTHENKURISH","PUTHENVELIKKARA","PUTHOOR","PUTHUCODE","PUTHUKKAD","PUTHUKULAM","PUTHUNAGARAM","PUTTAD"
		,"PUTTUR","RAJAGIRI","RAJAKKAD","RAJAKUMARI","RAMNAD","RANNI","ROSEMALA","SALEM","SANTHANPARA","SANTHIGIRI ASRAMAM"
		,"SASTHAMKOTTA","SASTHAMNADA","SEETHA MOUNT","SEETHATHODE","SENAPATHY","SETTUKUNNU","SHANGUMUGHAM","SHENKOTTAI"
		,"SHOLAYUR","SHORNUR","SILENT VALLEY MUNNAR","SIVAGIRI","SNEHATHEERAM BEACH","SREEKANDAPURAM","SREEKRISHNAPURAM"
		,"SRIRANGAM","SUBRAMANYA","SULLYA","SULTHAN BATHERY","SURYANELLI","TANUR","TAZHATHU KULAKKADA","TECHNOPARK"
		,"TEEKOY","THABORE","THAKAZHY","THALACHIRA","THALAKULAM","THALANADU","THALAPPADI","THALAPPUZHA","THALASSERY"
		,"THALAYAD","THALAYOLAPARAMBU","THALIPARAMBA","THAMARAKULAM","THAMARASSERY","THANIKKAMUNNAYAM","THANJAVOOR"
		,"THANNEERMUKKOM","THAVALAM","THAYYENI","THEKKADY","THEKKAN GURUVAYOOR","THENGAMAM","THENI","THENKASI"
		,"THENMALA","THERTHALLY","THEVARA FERRY","THIMIRI","THIRUCHIRAPALLY","THIRUMANDHAMKUNNU","THIRUMENI"
		,"THIRUNELLI","THIRUNELVELI","THIRUPPUR","THIRUVAIRANIKULAM","THIRUVALLA","THIRUVAMBADY","THIRUVANANTHAPURAM"
		,"THIRUVANANTHAPURAM AIRPORT","THIRUVANANTHAPURAM MEDICAL COLLEGE","THIRUVARPU","THIRUVARUR","THIRUVILVAMALA"
		,"THODUPUZHA","THOLLAYIRAM","THOOTHUKUDI","THOPPUMPADY","THOPRAMKUDY","THOTTILPALAM","THOTTUMUKKAM","THOVALA"
		,"THRIKARIPUR","THRIPPARAPPU","THRIPRAYAR","THRISSUR","THRISSUR MEDICAL COLLEGE","THULAPPALLY","THURAVOOR"
		,"THURUTHIPURAM","THUSHARAGIRI","THYKKATTUSSERY","TIRUCHENDUR","TIRUR","TRICHY","TRIVANDRUM","UDAYAGIRI"
		,"UDUMALPET","UDUMBANCHOLA","UDUPPI","ULLIKKAL","ULLIYERI","UPPALA","UPPUTHURA","URUPPUMKUTTY","UZHAVOOR"
		,"VADACKAL","VADACKKAL","VADAKARA","VADAKKANCHERY","VADAKKENCHERY","VADANAPALLY","VADASSERIKKARA","VADATTUPARA"
		,"VAGAMON","VAIKKOM","VAISYAMBHAGOM","VAKKALA","VALAKOM","VALANCHERY","VALIYA AREEKAMALA","VALIYAKADU"
		,"VALIYAPARAMBU","","VALIYAPERUMPUZHA","VALIYAVELICHAM","VALLIKKAVU","VALLUR","VALLYENTHA"
		,"VALOOK","VANDANAM MEDICAL COLLEGE HOSPITAL","VANDANMEDU","VANDIPERIYAR","VANNAPURAM","VARANDARAPPILLY"
		,"VARAPUZHA","VARKALA","VATTAKKANNIPARA","VATTAPPARA","VATTAVADA","VATTOLLY","VAYALADA","VAYYATTUPUZHA"
		,"VAZHANI DAM","VAZHIKADAVU","VEDAGIRI","VELANKANNI","VELANTHAVALAM","VELIYANNOOR","VELLACHAL","VELLAKAYAM"
		,"VELLANAD","VELLANI","VELLANIKODE","VELLARADA","VELLARAMKUTH","VELLARIKUNDU","VELLIKULANGARA","VELLIMUNDA"
		,"VELLORE","VELLUR","VENGAD","VENJARAMOODU","VENMANY","VENNIKULAM","VENNIYOD","VETTILAPPARA"
		,"VETTINARY COLLEGE WAYANAD","RAJAPURAM","VICTORIA","VILAKKUPARA","VIRAJPET","VITHURA","VIZHINJAM"
		,"VLATHANKARA","VYPPI","VYTHIRI","VYTTILA HUB","WALAYAR","WANDOOR","WILLINGTON ISLAND","WIMS HOSPITAL"
		,"WONDERLA KOCHI" };



	/**
	 * Order matters: the layout is set and the views looked up before the listeners are attached,
	 * because findViewById finds nothing before setContentView and every listener reads the fields
	 * that initializeComponents fills.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		initializeComponents();

		AdView mAdView = (AdView) findViewById(R.id.adView);
		// The ad view comes from the layout, so this lookup must also follow setContentView. The
		// request agent string only tags where the request came from and does not change what is
		// loaded.
		AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
		mAdView.loadAd(adRequest);


		// Started once for each creation of the activity. Both button listeners capture this same
		// task object and only ask it whether the database has finished loading.
		final LoadViewTask lvt = new LoadViewTask();
		lvt.execute(getApplicationContext());

		ibSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Shown before the check so the user sees progress during the wait. On a tap made
                // after the load is done, it is shown and hidden again in the same pass.
                progressbar.setVisibility(View.VISIBLE);

				// wait until the database has been loaded
				if(!lvt.isDbLoaded()){
					// Re-runs this same onClick on the view's message queue after 100 ms instead
					// of blocking the UI thread, and the chain stops on the first pass that finds
					// the load done. Example: if the load finishes 350 ms after the tap, the check
					// fails at about 0, 100, 200 and 300 ms and passes near 400 ms.
					view.postDelayed(() -> onClick(view), 100);
					return;
				}

				// Reached only once the load is done, so search and the screen it opens can rely
				// on the loaded database.
				progressbar.setVisibility(View.GONE);
                search(view);
            }
        });

		// Uses the same wait as the search button but needs no input. Once the load is done it
		// opens the helpline screen directly.
		ibHelpline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				progressbar.setVisibility(View.VISIBLE);

				// wait until the database has been loaded
				if(!lvt.isDbLoaded()){
					view.postDelayed(() -> onClick(view), 100);
					return;
				}

				progressbar.setVisibility(View.GONE);

				Intent intent = new Intent(getApplicationContext(),HelplineActivity.class);

				startActivity(intent);
			}
		});


		// Offers a plain text message with a subject through the system chooser, so the user picks
		// the receiving app each time. Any exception from building or starting the chooser is
		// caught, and the tap then has no effect.
		ibShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent=new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_SUBJECT,"Britenex");
					intent.putExtra(Intent.EXTRA_TEXT, "\nBritenex App - Privacy Policy\n\nhttp://privacy.example/app-privacy-policy/ \n\n");
					startActivity(Intent.createChooser(intent, "choose one"));
				} catch(Exception e) {}
			}
		});

	}



	/**
	 * Looks up every view the activity uses and attaches the adapters; it must run after
	 * setContentView. The progress bar is hidden here so that it appears only while a button is
	 * waiting on the load.
	 */
	private void initializeComponents() {
		progressbar = (ProgressBar) findViewById(R.id.progressbar);
		progressbar.setVisibility(View.GONE);

		ibShare = (ImageButton) findViewById(R.id.ibShare);



		tvFromSearchText = (AutoCompleteTextView)findViewById(R.id.tvFromSearchText);

		// An ArrayAdapter's default filter compares lowercased text and matches items that start
		// with the typed prefix or contain a word starting with it. Once the field's default
		// threshold of two characters is reached, typing "KO" offers KOCHUMATTOM, KOLLAM and the
		// rest, and also FORT KOCHI.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, STATION);
		tvFromSearchText.setAdapter(adapter);

		tvToSearchText = (AutoCompleteTextView)findViewById(R.id.tvToSearchText);

		// A separate adapter over the same array, so the filtering done for one field does not
		// change the list the other field shows.
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, STATION);
		tvToSearchText.setAdapter(adapter2);

		ibSearch = (ImageButton) findViewById(R.id.ibSearch);

		spinnerBusType = (Spinner) findViewById(R.id.spinnerBusType);
		// Uses the spinner dropdown layout for the open list. With a non-empty array the spinner
		// always has a selection, so getSelectedItem in search never works on an empty choice.
		spinnerBusType.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, busclass));

		ibHelpline = (ImageButton) findViewById(R.id.ibHelpline);
	}


	/**
	 * Checks the source first and then the destination, so only the first blank field gets an
	 * error mark, and nothing is launched until both pass. A field holding only spaces counts as
	 * blank: with from "KOLLAM" and to "  ", only the destination field is marked. When both pass,
	 * the untrimmed text goes into the extras under "from" and "to", so " KOLLAM " is sent with
	 * its spaces, together with the selected class under "bustype".
	 */
	public void search(View v){
		if(tvFromSearchText.getText().toString().trim().length() == 0)
        {
            tvFromSearchText.setError( "Enter Source" );
        }else if(tvToSearchText.getText().toString().trim().length() == 0)
        {
            tvToSearchText.setError( "Enter Destination" );
        }else{


            String busTypeSelected = spinnerBusType.getSelectedItem().toString();
            // The extra keys "from", "to" and "bustype" must match the names the bus detail screen
            // reads, and the values are the plain strings shown in the fields and the spinner.
            Intent intent = new Intent(this,BusDetailActivity.class);
            intent.putExtra("from",tvFromSearchText.getText().toString());
            intent.putExtra("to",tvToSearchText.getText().toString());
            intent.putExtra("bustype", busTypeSelected);
            startActivity(intent);


        }

	}


}
