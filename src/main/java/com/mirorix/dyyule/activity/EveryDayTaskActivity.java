/*
 * Shows the daily task list held in the app-wide MyApp.tasks and lets the user start a task or
 * claim its reward. Opening the screen also stores today's date under "time" in the "userinfo"
 * preferences and refreshes the user menu. A server reply fills the list through loadTasks, which
 * then notifies TaskAdapter, and onTaskSubmitted marks a claimed task. The handler is registered
 * after initViews and removed in onDestroy.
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
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.model.Lesson;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.view.UserMenuHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Daily task list. Rows come from the shared MyApp.tasks list, which loadTasks replaces.
 */
public class EveryDayTaskActivity extends Activity {

	Activity activity;
	Context context;
	Handler handler=new EveryDayTaskHandler(this);
	private ProgressBar progressBar;
	private ListView listView;
	
	TaskAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_everydaytask);
		
		activity=this;
		context=activity;
		initViews();
		GameServerClient.registerHandler(handler);
		
		// Formatted with the device's default locale and time zone; only the date is stored, not
		// the time of day.
		String date=(new SimpleDateFormat("yyyy年MM月dd日")).format(new Date(System.currentTimeMillis()));;
		getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("time", date).commit();
		UserMenuHelper.instance.refreshMenu();
	}
	
	private void initViews(){
		progressBar=(ProgressBar) findViewById(R.id.progressBar);
		listView=(ListView) findViewById(R.id.listview);
		if(adapter==null){
			adapter=new  TaskAdapter(context);
			listView.setAdapter(adapter);
		}
		progressBar.setVisibility(View.GONE);
		
		Button backBtn=(Button) findViewById(R.id.btn_back);
		backBtn.setOnClickListener(new EveryDayTaskCloseListener(this));
	}
	
	@Override
	protected void onDestroy() {
		GameServerClient.unregisterHandler(handler);
		super.onDestroy();
	}
	
	
	/**
	 * Clears the shared list, then adds one Lesson per field from values[2] onward, each "&"-split
	 * into ten parts: id, title, description, type, level, path, rank, reward, state and special,
	 * all parsed as integers except the first three and path. A non-numeric part throws and leaves
	 * the list holding only the tasks parsed before it.
	 */
	final void loadTasks(String[] values){
		MyApp.tasks.clear();
		for(int i=2;i<values.length;i++)
		{
			String[] taskVals=values[i].split("&");
			Lesson aTask=new Lesson();
			aTask.setId(taskVals[0]);
			aTask.setTitle(taskVals[1]);
			aTask.setDesc(taskVals[2]);
			aTask.setType(Integer.parseInt(taskVals[3]));
			aTask.setLevel(Integer.parseInt(taskVals[4]));
			aTask.setPath(taskVals[5]);
			aTask.setRank(Integer.parseInt(taskVals[6]));
			aTask.setReward(Integer.parseInt(taskVals[7]));
			aTask.setState(Integer.parseInt(taskVals[8]));
			aTask.setSpecial(Integer.parseInt(taskVals[9]));
			
			MyApp.tasks.add(aTask);
		}
		if(adapter!=null)
			adapter.notifyDataSetChanged();
	}
	
	/**
	 * values[2] is a task id, matched without regard to case, and values[3] is "1" on success;
	 * only the first matching task changes, to state 2.
	 */
	final void onTaskSubmitted(String[] values){
		String taskid=values[2];
		String state=values[3];
		for(int i=0;i<MyApp.tasks.size();i++){
			Lesson aTask=(Lesson)MyApp.tasks.get(i);
			if(aTask.getId().equalsIgnoreCase(taskid)){
				if(state.equalsIgnoreCase("1")){
					aTask.setState(2);
					AppUtils.showToast(context, "奖励已领取！");
				}
				else{
					AppUtils.showToast(context,aTask.getTitle()+"提交失败!");
				}
				break;
			}
		}
	}
	
	//每日任务列表
	class TaskAdapter extends BaseAdapter{
		 Context context;
		 final EveryDayTaskActivity activity = EveryDayTaskActivity.this;
	     private LayoutInflater inflater;
		
		public TaskAdapter(Context context){
			this.context=context;
			inflater=LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return MyApp.tasks.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int pos, View contentView, ViewGroup parent) {
			// Rows are recycled, so every text and visibility below is set on each call to clear
			// what a previous task left.
			if(contentView==null){
				contentView=inflater.inflate(R.layout.everydaytasklistitem, null);
			}
			final Lesson aTask = (Lesson)MyApp.tasks.get(pos);
			
			TextView textView=(TextView)contentView.findViewById(R.id.name);
			textView.setText(aTask.getTitle());
			
			textView=(TextView)contentView.findViewById(R.id.desc);
			textView.setText(aTask.getDesc());
			
			textView=(TextView)contentView.findViewById(R.id.costnum);
			textView.setText("X"+aTask.getReward());
			
			textView=(TextView)contentView.findViewById(R.id.ispec);
			// The tag shows only when special is not 0.
			if(aTask.getSpecial() == 0)
				textView.setVisibility(View.GONE);
			else
				textView.setVisibility(View.VISIBLE);

			Button button=(Button)contentView.findViewById(R.id.taskbtn);
				
			// The state is 0 for "go do it", 1 for ready to claim and 2 for claimed. Any other value
			// leaves the button as the layout or recycled view set it.
			switch(aTask.getState()){
			case 0:
				button.setText("去完成");
				button.setBackgroundResource(R.drawable.dobtn);
				button.setOnClickListener(new TaskClickListener(this,aTask));
				// setEnabled(true) is needed because a recycled row may come from a claimed task
				// whose button was disabled.
				button.setEnabled(true);
				break;
			case 1:
				button.setText("领取");
				button.setBackgroundResource(R.drawable.getgiftbtnbg);
				button.setOnClickListener(new TaskActionListener(this,aTask));
				button.setEnabled(true);
				break;
			case 2:
				button.setText("已领取");
				button.setBackgroundResource(R.drawable.gotbtn);
				button.setEnabled(false);
				break;
			}
			
			
			return contentView;
		}
		
	}
}
