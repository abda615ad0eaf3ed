package com.lorvonix.biz.cargomatch.common.driver.enternotice.checker.priceaccuracy.net;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

/**
 * One survey question as the server sends it (its sn, text and answer tags), and as the submit
 * sends it back with the chosen answers and their inputs.
 */
public class SurveyContent implements IGsonBean {

	public String sn;
	private String question;
	private List<AnswersBean> answers;

	public String getQuestion() {
		return question;
	}

	public List<AnswersBean> getAnswers() {
		return answers;
	}

	public void setAnswers(List<AnswersBean> answers) {
		this.answers = answers;
	}

	public static class AnswersBean implements IGsonBean {
		private int type;
		private String title;
		private List<Inputs> inputs;

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public List<Inputs> getInputs() {
			return inputs;
		}

		public void setInputs(List<Inputs> inputs) {
			this.inputs = inputs;
		}

		public static class Inputs implements IGsonBean {
			private String key;
			private String name;
			private String value;

			public String getKey() {
				return key;
			}

			public void setKey(String key) {
				this.key = key;
			}

			public String getName() {
				return name;
			}

			public void setValue(String value) {
				this.value = value;
			}
		}
	}
}
