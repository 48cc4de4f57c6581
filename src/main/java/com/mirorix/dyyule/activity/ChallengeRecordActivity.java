/*
 * Lists the user's challenge history as groups under titles, with a claim button on rows whose
 * prize can still be taken. onCreate creates the records list, builds the views and adapter,
 * registers handler and sends the history request. loadRecords turns the reply into flat rows that
 * RecordAdapter reads by position from the same records list.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.server.GameServerClient;

import java.util.ArrayList;
import java.util.List;

public class ChallengeRecordActivity extends Activity {
	
	Activity activity;
	Context context;
	Handler handler=new RecordHandler(this);
	private List records;
	private ProgressBar progressBar;
	private ListView listView;
	
	RecordAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_challenge_record);
		
		activity=this;
		context=activity;
		
		// records must exist before initViews, since the adapter's getCount reads it as soon as
		// the list view asks.
		records=new ArrayList();
		initViews();
		
		GameServerClient.registerHandler(handler);
		GameServerClient.sendCommand052();
	}
	
	private void initViews(){
		progressBar=(ProgressBar) findViewById(R.id.progressBar);
		listView=(ListView) findViewById(R.id.listview);
		
		if(adapter==null){
			adapter=new RecordAdapter(context);
			listView.setAdapter(adapter);
		}
		progressBar.setVisibility(View.GONE);
		
		Button backBtn = (Button)findViewById(R.id.btn_back);
		backBtn.setOnClickListener(new RecordBackListener(this));
	}
	
	@Override
	protected void onDestroy() {
		GameServerClient.unregisterHandler(handler);
		super.onDestroy();
	}
	
	class RecordAdapter extends BaseAdapter{

        Context context;
        private LayoutInflater inflater;
        
        public RecordAdapter(Context context){
                this.context=context;
                inflater=LayoutInflater.from(context);
        }

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Inflates a fresh view each time and picks the layout by viewType: 0 is a title, 1 the
		 * column header with fixed labels, 2 a result row. For type 2 the state is parsed as an
		 * integer, so it must be numeric; 1 and 2 show a text, 3 and 4 a disabled button, 5 an
		 * active claim button, and any other value hides both.
		 */
		@Override
		public View getView(final int pos, View contentView, ViewGroup parent) {
			final RecordItem aRec = (RecordItem)records.get(pos);
			
			switch(aRec.viewType){
			case 0:
				contentView=inflater.inflate(R.layout.challenge_record_listitem_title, null);
				TextView textView=(TextView) contentView.findViewById(R.id.title);
				textView.setText("  "+aRec.title);
				break;
			case 1:
				contentView=inflater.inflate(R.layout.challenge_record_listitem, null);
				textView=(TextView) contentView.findViewById(R.id.name);
				textView.setText(aRec.name);
				
				textView=(TextView) contentView.findViewById(R.id.rank);
				textView.setText(aRec.rank);
				
				textView=(TextView) contentView.findViewById(R.id.score);
				textView.setText(aRec.score);
				
				textView=(TextView) contentView.findViewById(R.id.state);
				textView.setText(aRec.state);
				textView.setVisibility(View.VISIBLE);
				
				Button button=(Button) contentView.findViewById(R.id.taskbtn);
				button.setVisibility(View.GONE);

				break;
			case 2:
				contentView=inflater.inflate(R.layout.challenge_record_listitem, null);
				textView=(TextView) contentView.findViewById(R.id.name);
				textView.setText(aRec.name);
				
				textView=(TextView) contentView.findViewById(R.id.rank);
				textView.setText(aRec.rank);
				
				textView=(TextView) contentView.findViewById(R.id.score);
				textView.setText(aRec.score);
				
				textView=(TextView) contentView.findViewById(R.id.state);
				textView.setVisibility(View.GONE);
				
				button=(Button) contentView.findViewById(R.id.taskbtn);
				button.setVisibility(View.GONE);
				switch(Integer.parseInt(aRec.state)){
				case 1:
					textView.setVisibility(View.VISIBLE);
					textView.setText("正在进行");
					break;
				case 2:
					textView.setVisibility(View.VISIBLE);
					textView.setText("未获奖");
					break;
				case 3:
					button.setVisibility(View.VISIBLE);
					button.setText("已领取");
					button.setEnabled(false);
					break;
				case 4:
					button.setVisibility(View.VISIBLE);
					button.setText("已过期");
					button.setEnabled(false);
					break;
				case 5:
					button.setVisibility(View.VISIBLE);
					button.setText("领取");
					button.setOnClickListener(new RecordReceiveGiftListener(this, aRec));
					break;
				}
			}
			// The row itself takes no clicks; only a claim button reacts.
			contentView.setClickable(false);
			return contentView;
		}
	}
	
	/**
	 * Appends rows from values[2] onward without clearing: each field is "&"-split into a title
	 * and then comma-separated records of seven fields (task id, description, name, rank, score,
	 * state, reward). Each group yields one title row, one header row and one row per record;
	 * "T&7,d,n,2,90,5,r" gives three rows, the last with task id 7 and state 5, shown with a claim
	 * button.
	 */
	final void loadRecords(String[] values){
		for(int i=2;i<values.length;i++){
			String[] rsvalues=values[i].split("&");
			
			RecordItem aRec=new RecordItem();
			aRec.viewType=0;
			aRec.title=rsvalues[0];
			records.add(aRec);
			
			aRec=new RecordItem();
			aRec.viewType=1;
			aRec.name="榜单";
			aRec.rank="名次";
			aRec.score="积分";
			aRec.state="获奖";
			records.add(aRec);
			
			for(int j=1;j<rsvalues.length;j++){
				String[] subvalues=rsvalues[j].split(",");
				aRec=new RecordItem();
				aRec.viewType=2;
				// parseInt throws on a non-numeric task id, which stops the rest of the reply from
				// being read.
				aRec.taskId=Integer.parseInt(subvalues[0]);
				aRec.description=subvalues[1];
				aRec.name=subvalues[2];
				aRec.rank=subvalues[3];
				aRec.score=subvalues[4];
				aRec.state=subvalues[5];
				aRec.reward=subvalues[6];
				records.add(aRec);
			}
		}
	}
	
	/**
	 * One flat list row; which fields are set depends on viewType.
	 */
	class RecordItem{
		public int viewType;	//0、标题；1、榜单； 2、内容
		public String title;
		public int taskId;
		public String description;
		public String name;
		public String rank;
		public String score;
		public String state;
		public String reward;

		private RecordItem() {}
	}
}
